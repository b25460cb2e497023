// Stand-in for the com.advance ad aggregator (host SDK): one loaded reward video (never made here).
package com.advance;

public interface AdvanceRewardVideoItem {
}

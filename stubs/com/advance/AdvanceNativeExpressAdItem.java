// Stand-in for the com.advance ad aggregator (host SDK): one loaded native express ad (never made here).
package com.advance;

public interface AdvanceNativeExpressAdItem {
}

// Stand-in for the com.advance ad aggregator (host SDK): the server-side reward notice (never made here).
package com.advance;

public class RewardServerCallBackInf {
}

// Stand-in for the Umeng share API (host, not served): one platform shown on the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}

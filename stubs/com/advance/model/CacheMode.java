// Stand-in for the com.advance ad aggregator (host SDK): how long its strategy is cached.
package com.advance.model;

public enum CacheMode {
    WEEK
}

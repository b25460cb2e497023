// Stand-in for the com.advance ad aggregator (host SDK): its log levels.
package com.advance.model;

public enum AdvanceLogLevel {
    MAX
}

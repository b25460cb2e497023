// Stand-in for the com.advance ad aggregator (host SDK): the error a failed load reports.
package com.advance.model;

public class AdvanceError {
    public String code;
    public String msg;

    public AdvanceError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}

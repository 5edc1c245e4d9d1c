// Stand-in for the app's text reader module com.keke.read (not served by any registry): why a load failed.
package com.keke.read.bean;

public class TxtMsg {
    public static final TxtMsg FileNoExist = new TxtMsg("file does not exist");
    public static final TxtMsg NoContent = new TxtMsg("no content");

    private final String msg;

    public TxtMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}

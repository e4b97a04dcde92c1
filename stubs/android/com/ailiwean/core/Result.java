// Stand-in for NBZxing-Scan's scan result (com.ailiwean.core, JitPack only): the decoded text.
package com.ailiwean.core;

public class Result {

    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

/*
 * Stand-in for the game SDK's ad item: the position, its type and the ad agent that serves it.
 */
package com.libAD;

public class ADParam {
    public static final int ADOpenResult_Fail = 0;
    public static final int ADOpenResult_Success = 1;
    public static final int ADItemStaus_Closed = 3;

    private final String name;
    private final String type;

    public ADParam(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getAgentName() {
        return "stub:" + name;
    }
}

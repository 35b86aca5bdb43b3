/*
 * Stand-in for the game SDK's cross-promotion service: the push data from vigame.properties.
 */
package com.vigame.xyx;

import unnamed.he;

public class XYXNative {
    public static he getConfig() {
        return new he();
    }
}

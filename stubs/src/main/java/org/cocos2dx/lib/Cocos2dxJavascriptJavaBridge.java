/*
 * Stand-in for the Cocos2d-x JS engine bridge: the game's JS side is standard output, so each
 * script handed to it is printed there.
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        System.out.println("[js] " + script);
    }
}

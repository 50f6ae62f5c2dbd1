/*
 * Stand-in for the Cocos engine's CocosHelper (no game engine here): the game thread is the
 * caller's, so the task runs at once.
 */
package com.cocos.lib;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}

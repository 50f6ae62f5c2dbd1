/*
 * Stand-in for the Cocos engine's Java-to-JavaScript bridge (no JS engine here): each script the
 * game would evaluate is logged under the tag "CocosJS".
 */
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static final String TAG = "CocosJS";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}

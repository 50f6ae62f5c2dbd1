/*
 * One Handler on the main looper, for work that must be delayed or moved to the main thread.
 */
package adSDK.common;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    private static final MainHandler instance = new MainHandler();
    public static MainHandler getInstance() { return instance; }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Handler getMainHandler() {
        return mainHandler;
    }
}

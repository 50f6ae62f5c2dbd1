/*
 * Test helpers: start the example game under Robolectric, run its main looper, and read what the
 * game and the services received (the stand-ins log it).
 */
package adSDK;

import static org.robolectric.Shadows.shadowOf;

import adSDK.example.GameActivity;

import android.os.Looper;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

public final class Host {
    private Host() {
    }

    /** Creates the game activity, which starts the SDK, and lets consent and the ad SDK finish. */
    public static GameActivity start() {
        var activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The messages logged under the tag, oldest first. */
    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The scripts the game evaluated. */
    public static List<String> scripts() {
        return logs(CocosJavascriptJavaBridge.TAG);
    }

    /** The names of the events the game received, in order. */
    public static List<String> events() {
        return scripts().stream().map(s -> s.replaceAll("^cc\\.game\\.emit\\(\"(\\w+)\".*", "$1"))
                .collect(Collectors.toList());
    }
}

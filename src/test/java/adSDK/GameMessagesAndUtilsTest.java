package adSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adSDK.common.Utils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameMessagesAndUtilsTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    @Test
    public void messagesReachTheGameWithTheDataAsAJsString() {
        JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnRewardAdLoaded, "{\"a\":\"b\\c\"}\n");
        JSHelper.dispatchMsg(E_AndroidEvent.EventID_OnInterstitialTimeout);

        assertEquals(List.of("cc.game.emit(\"EventID_OnRewardAdLoaded\", \"{\\\"a\\\":\\\"b\\\\c\\\"}\\u000a\")",
                "cc.game.emit(\"EventID_OnInterstitialTimeout\", \"\")"), Host.scripts());
    }

    @Config(qualifiers = "xhdpi")
    @Test
    public void dpToPxUsesTheDisplayDensity() {
        assertEquals(20, Utils.dpToPx(RuntimeEnvironment.getApplication(), 10));
    }

    @Test
    public void printGaidPrintsTheAdvertisingIdFromItsOwnThread() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        System.setOut(new PrintStream(printed, true));
        Utils.printGAID(app);
        for (int i = 0; i < 100 && printed.size() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals("GAID: " + AdvertisingIdClient.getAdvertisingIdInfo(app).getId(), printed.toString().trim());
    }

    @Test
    public void printAllInternalFilesListsTheFilesInsideFolders() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        var saves = new File(app.getFilesDir(), "saves");
        var save = new File(saves, "slot1.dat");
        var cached = new File(app.getCacheDir(), "level.bin");
        assertTrue(saves.mkdirs() && save.createNewFile() && cached.createNewFile());
        System.setOut(new PrintStream(printed, true));

        Utils.printAllInternalFiles(app);

        var lines = List.of(printed.toString().split("\n"));
        assertTrue(lines.contains(save.getAbsolutePath()));
        assertTrue(lines.contains(cached.getAbsolutePath()));
        assertFalse(lines.contains(saves.getAbsolutePath()));
    }
}

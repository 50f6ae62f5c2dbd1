package adSDK;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MediationDebuggerTest {

    @Test
    public void showsTheDebuggerOverTheGame() {
        Host.start();
        AdSDK.adapter.showMediationDebugger(0);

        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains(GameConst.maxInterstitialId));
    }
}

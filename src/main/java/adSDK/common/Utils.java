/*
 * Provides static helpers for converting dp to pixels with the context's display metrics, plus two
 * diagnostics that write to standard output. printGAID looks up the Google Play Services
 * advertising ID on a new background thread, because that lookup must not run on the main thread.
 * printAllInternalFiles walks the app's files and cache directories depth-first and prints every
 * file path.
 */
package adSDK.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.Dimension;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.File;
import java.io.IOException;

public class Utils {

    /**
     * dp转px
     */
    public static int dpToPx(Context context, @Dimension(unit = Dimension.DP) int dp) {
        // 获取DisplayMetrics对象
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 将dp值转换为像素值
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                displayMetrics
        );
    }

    /**
     * Never returns null: it gives placeholder text when limited ad tracking is on or no ID
     * exists, and lets Play Services exceptions propagate to the caller.
     */
    private static String getAdvertisingId(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        String advertisingId = adInfo.getId();
        boolean isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
        // The opt-out check runs before the null check, so an ID is never returned once the user
        // has limited ad tracking.
        if (isLimitAdTrackingEnabled) {
            return "User has opted out of ad personalization";
        }
        return advertisingId != null ? advertisingId : "GAID not available";
    }

    public static void printGAID(Context context) {
        // Returns at once; the result is only printed, and any exception is caught and printed
        // inside the thread, so the caller never sees it.
        new Thread(() -> {
            try {
                String gaid = getAdvertisingId(context);
                System.out.println("GAID: " + gaid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Depth-first; only file paths are printed, never the directory names themselves.
     */
    private static void listFilesRecursively(File dir) {
        if (dir == null || !dir.exists()) {
            System.out.println("目录不存在: " + dir);
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null for a non-directory or on an I/O error, so that entry is skipped
        // quietly.
        if (files == null) return;

        for (File file : files) {
            if (file.isDirectory()) {
                listFilesRecursively(file);
            } else {
                System.out.println(file.getAbsolutePath());
            }
        }
    }

    public static void printAllInternalFiles(Context context) {
        File filesDir = context.getFilesDir();
        File cacheDir = context.getCacheDir();
        System.out.println("===== 内部存储文件 =====");
        listFilesRecursively(filesDir);
        System.out.println("\n===== 缓存文件 =====");
        listFilesRecursively(cacheDir);
    }

}

/*
 * The example host: a game activity that forwards its lifecycle to AdSDK, as a game's does.
 */
package adSDK.example;

import adSDK.AdSDK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands every lifecycle callback to AdSDK's static methods; onCreate is the only forward that
 * passes the activity itself.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each override calls super first, which Android requires, so AdSDK only ever sees a step
        // the activity has already completed.
        super.onCreate(savedInstanceState);
        AdSDK.onActiveCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdSDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdSDK.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AdSDK.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdSDK.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AdSDK.onLowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded unchanged whatever the request code, so AdSDK gets
        // every result, not just its own.
        AdSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded the same way, including null data.
        AdSDK.onActivityResult(requestCode, resultCode, data);
    }
}

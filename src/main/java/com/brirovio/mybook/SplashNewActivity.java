/*
 * Everything runs once in onCreate. A stored location is written first, then the next screen is
 * chosen by whether USER_ID is 0, and finish() removes this screen so back from the next one does
 * not return here. No permission is requested: without one the location step is skipped, and with
 * one only cached fixes are read, never a fresh one.
 */
package com.brirovio.mybook;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brirovio.mybook.constants.PreferenceKeys;
import com.brirovio.mybook.databinding.ActivitySplashBinding;
import com.brirovio.mybook.utils.SharedPreferenceManager;

/**
 * The launcher. Saves the device's last known location, when location permission is granted, for
 * the screens that read IS_LOCATION_SAVED, LATTITUDE and LONGITUDE, then opens the login screen when
 * no user is saved and the home screen otherwise.
 */
public class SplashNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashBinding.inflate(getLayoutInflater()).getRoot());
        SharedPreferenceManager preferenceManager = new SharedPreferenceManager(this);
        // The location is written before the next screen starts, so that screen can already read
        // it.
        saveLastKnownLocation(preferenceManager);
        // 0 means no user is saved, so the login screen opens; any other id opens the home screen.
        startActivity(new Intent(this, preferenceManager.getIntData(PreferenceKeys.USER_ID) == 0
                ? SMBLoginActivity.class : BottomNavigationActivity.class));
        finish();
    }

    private void saveLastKnownLocation(SharedPreferenceManager preferenceManager) {
        // Either the fine or the coarse grant is enough; the method returns only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed, and the first with a cached fix wins. If none has
        // one, values saved earlier stay as they were.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                preferenceManager.setBooleanData(PreferenceKeys.IS_LOCATION_SAVED, true);
                // Coordinates are stored as decimal strings, so 12.9716 is saved as "12.9716".
                preferenceManager.setStringData(PreferenceKeys.LATTITUDE, String.valueOf(location.getLatitude()));
                preferenceManager.setStringData(PreferenceKeys.LONGITUDE, String.valueOf(location.getLongitude()));
                return;
            }
        }
    }
}

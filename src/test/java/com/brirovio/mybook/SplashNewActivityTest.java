/*
 * Tests SplashNewActivity's start-up under Robolectric. With fine-location permission granted, the
 * GPS last-known location set on the shadow LocationManager is saved to SharedPreferenceManager as
 * LATTITUDE and LONGITUDE strings, with IS_LOCATION_SAVED true. Without the permission nothing is
 * saved. The routing is checked as well: with no USER_ID the splash opens SMBLoginActivity and
 * finishes, and with USER_ID 7 it opens BottomNavigationActivity. setLastKnownLocation() gives
 * both location tests the same coordinates.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashNewActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void savesLastKnownLocationWhenPermitted() {
        // Only ACCESS_FINE_LOCATION is granted, and it is enough for the location to be saved.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setLastKnownLocation();

        Robolectric.buildActivity(SplashNewActivity.class).setup();

        SharedPreferenceManager preferences = new SharedPreferenceManager(app);
        assertTrue(preferences.getBooleanData("IS_LOCATION_SAVED"));
        // The doubles 26.9124 and 75.7873 must come back as exactly these strings, with all four
        // decimals.
        assertEquals("26.9124", preferences.getStringData("LATTITUDE"));
        assertEquals("75.7873", preferences.getStringData("LONGITUDE"));
    }

    @Test
    public void savesNothingWithoutPermission() {
        // The location is set but no permission is granted, so the missing permission is the only
        // difference from the test above.
        setLastKnownLocation();

        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();

        // The splash still lays out its video view even when it saves nothing.
        assertNotNull(splash.findViewById(R.id.videoSplash));
        SharedPreferenceManager preferences = new SharedPreferenceManager(app);
        assertFalse(preferences.getBooleanData("IS_LOCATION_SAVED"));
        // LATTITUDE reads back as an empty string when nothing was saved.
        assertEquals("", preferences.getStringData("LATTITUDE"));
    }

    @Test
    public void opensLoginWithoutUserAndHomeWithOne() {
        SplashNewActivity first = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        assertEquals(SMBLoginActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The user id is set between the two launches, so the second splash sees a user and the
        // first did not.
        new SharedPreferenceManager(app).setIntData("USER_ID", 7);
        SplashNewActivity again = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        assertEquals(BottomNavigationActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private void setLastKnownLocation() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(26.9124);
        location.setLongitude(75.7873);
        // The shadow keeps last-known locations by provider, so this one is stored under
        // GPS_PROVIDER, the provider the Location was created with.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }
}

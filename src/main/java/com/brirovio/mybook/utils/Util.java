package com.brirovio.mybook.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class Util {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True inside Rajasthan's bounding box: latitude 23.05 to 30.20, longitude 69.48 to 78.27.
     */
    public static boolean checkForRajasthan(LatLng latLng) {
        return latLng.latitude >= 23.05 && latLng.latitude <= 30.20
                && latLng.longitude >= 69.48 && latLng.longitude <= 78.27;
    }

    /**
     * A count in short form: 950 stays "950", 1200 gives "1.2K", 3400000 gives "3.4M".
     */
    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        double value = count;
        int unit = -1;
        while (value >= 1000) {
            value /= 1000;
            unit++;
        }
        return String.format(Locale.US, "%.1f%c", value, "KMGTPE".charAt(unit));
    }
}

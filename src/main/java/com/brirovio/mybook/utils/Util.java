package com.brirovio.mybook.utils;

import android.content.Context;
import android.util.Log;
import android.util.Patterns;

import com.brirovio.mybook.chats.utils.NetworkUtil;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Locale;

public class Util {

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.getConnectivityStatus(context) != NetworkUtil.TYPE_NOT_CONNECTED;
    }

    /**
     * PUTs the JPEG file at path to url; true when the server answers 200.
     */
    public static boolean putFile(String url, String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "image/jpeg");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(Files.readAllBytes(new File(path).toPath()));
            }
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            Log.e("Util", "Error uploading " + path, e);
            return false;
        }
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

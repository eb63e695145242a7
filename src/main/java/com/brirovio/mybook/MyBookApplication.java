package com.brirovio.mybook;

import android.app.Application;
import android.util.DisplayMetrics;

import com.brirovio.mybook.chats.SQLiteDBHelper;
import com.brirovio.mybook.chats.utils.Constants;

/**
 * Where the app starts: the chat database is opened here, as SQLiteDBHelper.getInstance() takes no
 * Context and a chat can be opened before any other screen. The display's size and density go into
 * chats.utils.Constants for the chat screens and SwapableLayout.
 */
public class MyBookApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any chat code calls SQLiteDBHelper.getInstance().
        SQLiteDBHelper.init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Read once at startup in pixels; a later rotation or resize does not change these values.
        Constants.deviceWidth = metrics.widthPixels;
        Constants.deviceHeight = metrics.heightPixels;
        Constants.deviceDensityFactor = metrics.density;
    }
}

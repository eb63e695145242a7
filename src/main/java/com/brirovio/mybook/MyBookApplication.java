package com.brirovio.mybook;

import android.app.Application;

import com.brirovio.mybook.chats.SQLiteDBHelper;

/**
 * Where the app starts: the chat database is opened here, as SQLiteDBHelper.getInstance() takes no
 * Context and a chat can be opened before any other screen.
 */
public class MyBookApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SQLiteDBHelper.init(this);
    }
}

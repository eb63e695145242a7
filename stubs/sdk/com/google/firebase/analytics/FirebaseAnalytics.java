// Stand-in for Firebase Analytics: no Firebase project here, so logEvent only records the event
// (name and a copy of its parameters) in memory and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    /** Event names the app uses. */
    public static final class Event {
        public static final String LOGIN = "login";

        private Event() {
        }
    }

    /** Parameter names the app uses. */
    public static final class Param {
        public static final String ITEM_ID = "item_id";

        private Param() {
        }
    }

    private static FirebaseAnalytics instance;

    private final List<Object[]> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    /** One instance per process. The context is not touched (callers may pass an unattached one). */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (loggedEvents) {
            loggedEvents.add(new Object[] {name, params == null ? null : new Bundle(params)});
        }
    }
}

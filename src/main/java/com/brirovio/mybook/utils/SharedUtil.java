/*
 * Each public method passes a fixed web address to open. open starts a VIEW intent, and the system
 * picks a browser or a matching app to show it.
 */
package com.brirovio.mybook.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's pages elsewhere: its site, its WhatsApp number, Instagram and YouTube.
 */
public class SharedUtil {

    public static void openSite(Activity activity) {
        open(activity, "https://www.bookapp.example");
    }

    public static void openWhatsApp(Activity activity) {
        open(activity, "https://api.whatsapp.com/send?phone=910000000002");
    }

    public static void openInsta(Activity activity) {
        open(activity, "https://www.instagram.com/exampleaccount");
    }

    public static void openYouTube(Activity activity) {
        open(activity, "https://www.youtube.com/@exampleaccount");
    }

    private static void open(Activity activity, String url) {
        // Throws ActivityNotFoundException when no installed app can handle the address; nothing
        // here catches it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

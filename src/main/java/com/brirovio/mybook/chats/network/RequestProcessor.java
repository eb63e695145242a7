package com.brirovio.mybook.chats.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

/**
 * The one Volley request queue of the chat screens, and the ImageLoader (with a small in-memory
 * bitmap cache) that their NetworkImageViews load avatars with.
 */
public class RequestProcessor {

    private static RequestProcessor instance;

    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private RequestProcessor(Context context) {
        // Made as Volley.newRequestQueue makes it, without that helper class: its fallback for
        // Android before 2.3 names Apache HttpClient, which a plain JVM (Robolectric) can't load.
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        // The queue is started once here and never stopped.
        requestQueue.start();
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // LruCache counts entries here because sizeOf is not overridden, so it keeps the 20
            // most recent bitmaps whatever their size.
            private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * The first caller's context builds the queue; later contexts are ignored.
     */
    public static synchronized RequestProcessor getInstance(Context context) {
        if (instance == null) {
            instance = new RequestProcessor(context);
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}

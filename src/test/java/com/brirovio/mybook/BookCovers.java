package com.brirovio.mybook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The phone's camera and gallery for the cover tests, and reads from the server stand-in. */
final class BookCovers {

    private BookCovers() {
    }

    /** A landscape JPEG of width x height whose EXIF says to turn it by 90 degrees. */
    static File sidewaysPhoto(Context context, String name, int width, int height) throws IOException {
        return sidewaysPhoto(new File(context.getCacheDir(), name), width, height);
    }

    static File sidewaysPhoto(File file, int width, int height) throws IOException {
        // Creates the cache or MediaStore folder if it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap, since only the size and the orientation tag matter.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // The pixels stay landscape. Only the tag asks viewers to turn the image, as a phone
        // camera does.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return file;
    }

    /** A sideways photo in the file behind a MediaStore entry, as the camera or the gallery leaves it. */
    static File photoAt(Context context, Uri entry, int width, int height) throws IOException {
        try (Cursor row = context.getContentResolver().query(entry, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // An entry with no row makes getString throw.
            row.moveToFirst();
            return sidewaysPhoto(new File(row.getString(0)), width, height);
        }
    }

    /** Answers the camera the activity opened with a sideways photo at its EXTRA_OUTPUT entry. */
    static File answerCamera(Activity activity, int width, int height) throws IOException {
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Fails clearly when some other activity was started instead of the camera.
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            throw new AssertionError("no camera opened: " + camera);
        }
        File photo = photoAt(activity, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), width, height);
        // Null data, as a camera that wrote to EXTRA_OUTPUT returns it.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        return photo;
    }

    /** The seller's book of that name as the server lists it, or null. */
    static JsonObject listedBook(int userId, String name) throws IOException {
        // Reads the user's books straight from the server rather than through the app.
        JsonObject answer = JsonParser.parseString(new String(get("https://api.bookapp.example/api/userBooks?userId=" + userId)))
                .getAsJsonObject();
        for (JsonElement book : answer.getAsJsonArray("books")) {
            if (name.equals(book.getAsJsonObject().get("name").getAsString())) {
                return book.getAsJsonObject();
            }
        }
        return null;
    }

    static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() != 200) {
            // Any status other than 200 gives an empty array, so pollers see a mismatch and try
            // again.
            return new byte[0];
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}

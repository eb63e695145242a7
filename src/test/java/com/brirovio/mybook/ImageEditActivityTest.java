/*
 * Checks the image editor's result contract. Confirming a picked photo returns RESULT_OK with the
 * path of a saved copy under the app's files directory, while closing returns RESULT_CANCELED with
 * no data. A camera path that cannot be read finishes the editor at once with a toast. Native
 * graphics mode gives real bitmaps, so the saved file can be decoded and measured.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void aGalleryPickIsSavedAsItIsAndCloseAnswersNothing() throws Exception {
        // The helper is asked for a sideways photo of 80 by 40, and the decoded copy must still be
        // 80 wide and 40 high, so a gallery pick is saved without turning it.
        File picked = BookCovers.sidewaysPhoto(app, "picked-sideways.jpg", 80, 40);
        Intent intent = new Intent(app, ImageEditActivity.class).putExtra("ImagePath", picked.getAbsolutePath());
        Activity editor = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        editor.findViewById(R.id.imageTitle).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        String saved = shadowOf(editor).getResultIntent().getStringExtra("bitmapPath");
        // The returned path must lie inside the app's own files directory.
        assertTrue(saved.startsWith(app.getFilesDir().getAbsolutePath()));
        Bitmap bitmap = BitmapFactory.decodeFile(saved);
        assertEquals(80, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());

        // A second editor on the same intent covers the close path apart from the first editor's
        // result.
        Activity closed = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        closed.findViewById(R.id.imageClose).performClick();
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
        assertNull(shadowOf(closed).getResultIntent());
    }

    @Test
    public void anUnreadableImageIsRefused() {
        // The path does not exist and the camera flag is set, so the editor cannot read the image.
        Intent intent = new Intent(app, ImageEditActivity.class).putExtra("ImagePath", "/nowhere/cover.jpg")
                .putExtra("IsFromCamera", true);
        Activity editor = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        assertTrue(editor.isFinishing());
        assertEquals(app.getString(R.string.UNDEFINED_IMAGE), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }
}

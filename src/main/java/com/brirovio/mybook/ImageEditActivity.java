/*
 * One bitmap, decoded from "ImagePath", lives for the whole screen: onCreate may rotate it, shows
 * it, and saveImage writes that same bitmap out. The shared full-screen layout is reused, with its
 * previous and next arrows hidden, its close icon cancelling and its title text serving as the
 * Done button. Each save goes to a new file, so the caller gets a fresh JPEG path, not the picked
 * file.
 */
package com.brirovio.mybook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brirovio.mybook.databinding.ImageFullScreenBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picked cover ("ImagePath"). Done saves it as a JPEG in the app's files and answers
 * its path as "bitmapPath"; the close icon goes back without a result. A camera photo
 * ("IsFromCamera") is first turned upright by its EXIF orientation.
 */
public class ImageEditActivity extends AppCompatActivity {

    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageFullScreenBinding binding = ImageFullScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String imagePath = getIntent().getStringExtra("ImagePath");
        bitmap = BitmapFactory.decodeFile(imagePath);
        // The file could not be decoded into a bitmap, so the screen closes without setting a
        // result and the caller sees RESULT_CANCELED.
        if (bitmap == null) {
            Toast.makeText(this, getResources().getString(R.string.UNDEFINED_IMAGE), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Only camera shots are turned upright. A picked gallery file is shown as decoded.
        if (getIntent().getBooleanExtra("IsFromCamera", false)) {
            bitmap = rotateByExif(imagePath, bitmap);
        }
        binding.imgDisplay.setImageBitmap(bitmap);

        binding.backward.setVisibility(View.GONE);
        binding.forward.setVisibility(View.GONE);
        binding.imageClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        binding.imageClose.setOnClickListener(v -> finish());
        binding.imageTitle.setText("Done");
        binding.imageTitle.setOnClickListener(v -> saveImage());
    }

    /**
     * Only the three plain rotation tags give a turn. Any other tag value, including the mirrored
     * ones, and an EXIF read that fails all leave degrees at 0, and the source comes back as it
     * was. For example, ORIENTATION_ROTATE_90 on a 4000x3000 photo gives a 3000x4000 bitmap.
     */
    private Bitmap rotateByExif(String imagePath, Bitmap source) {
        int degrees = 0;
        try {
            int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the rotated pixels. The new bitmap replaces the decoded one in the
        // field, so saveImage writes the upright version.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void saveImage() {
        // The millisecond timestamp gives each Done its own file name in the app's private files.
        File file = new File(getFilesDir(), "book_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.unexpected_issue), Toast.LENGTH_SHORT).show();
            // On a failed write the screen stays open without a result, so Done can be tapped
            // again.
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("bitmapPath", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }
}

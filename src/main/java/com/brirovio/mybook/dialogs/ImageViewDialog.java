/*
 * Shows a book image loaded from a URL together with its title. Both values are given to the
 * constructor and applied in onCreate, once the layout exists.
 */
package com.brirovio.mybook.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovio.mybook.R;
import com.squareup.picasso.Picasso;

public class ImageViewDialog extends Dialog {
    ImageView imageView;
    TextView bookTitle;
    String imgUrl;
    String title;

    public ImageViewDialog(Context context, int themeId, String imgUrl, String title) {
        super(context, themeId);
        this.imgUrl = imgUrl;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.imageview_dialog);
        imageView = findViewById(R.id.bookImage);
        // A loader drawable shows while the image downloads, and the error drawable replaces it if
        // the load fails.
        Picasso.with(getContext())
                .load(imgUrl)
                .placeholder(R.drawable.loader)
                .error(R.drawable.image_error)
                .into(imageView);

        bookTitle = findViewById(R.id.bookTitle);
        // The title is set directly, with no loading step.
        bookTitle.setText(title);
    }
}

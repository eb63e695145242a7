/*
 * Asks whether an image should come from the gallery or the camera and reports 0 or 1 to the
 * listener given to the constructor. The window is stripped of its title and background before its
 * content is set, and the layout is inflated through view binding.
 */
package com.brirovio.mybook.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.brirovio.mybook.databinding.DialogSelectImageBinding;
import com.brirovio.mybook.listners.SelectImageDialogListener;

public class SelectImageDialog extends Dialog {
    /**
     * Called once per button press and never null-checked, so the constructor must receive a
     * listener.
     */
    SelectImageDialogListener listener;
    public SelectImageDialog(@NonNull Context context, SelectImageDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A window feature must be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        DialogSelectImageBinding dialogSelectImageBinding = DialogSelectImageBinding.inflate(getLayoutInflater());
        setContentView(dialogSelectImageBinding.getRoot());

        dialogSelectImageBinding.btnGallery.setOnClickListener(v -> {
            // 0 means gallery and 1 means camera; the listener must use the same mapping.
            listener.onReturnValue(0);
            dismiss();
        });

        dialogSelectImageBinding.btnCamera.setOnClickListener(v -> {
            listener.onReturnValue(1);
            dismiss();
        });
    }
}

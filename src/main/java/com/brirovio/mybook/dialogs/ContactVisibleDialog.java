/*
 * Yes/no dialog that reports 1 for Yes or 0 for No to an optional callback and then closes.
 * Cancelling it, which setCancelable allows, reports nothing, because only the two button handlers
 * call the callback.
 */
package com.brirovio.mybook.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brirovio.mybook.R;

public class ContactVisibleDialog extends Dialog {
    OnMyDialogResult mDialogResult;
    /**
     * Holds the last answer and starts at 0. It is also the value handed to the callback.
     */
    private int isContactVisible = 0;

    public ContactVisibleDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_profile_visibility);

        TextView txtYes = findViewById(R.id.txtYes);
        txtYes.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the callback runs, so the callback receives 1.
                isContactVisible = 1;
                if(mDialogResult != null){
                    mDialogResult.finish(isContactVisible);
                }
                dismiss();
            }
        });

        TextView txtNo = findViewById(R.id.txtNo);
        txtNo.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isContactVisible = 0;
                if(mDialogResult != null){
                    mDialogResult.finish(isContactVisible);
                }
                dismiss();
            }
        });
    }

    /**
     * Must be called before a button is pressed, or the choice is dropped.
     */
    public void setDialogResult(OnMyDialogResult dialogResult){
        mDialogResult = dialogResult;
    }

    public interface OnMyDialogResult{
        void finish(int isContactVisible);
    }
}

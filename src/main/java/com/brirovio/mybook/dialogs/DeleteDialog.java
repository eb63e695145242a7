/*
 * Confirmation dialog that reports 1 when Yes is pressed and 0 when No is pressed to an optional
 * callback, then closes. Cancelling it reports nothing, because only the two buttons call the
 * callback.
 */
package com.brirovio.mybook.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;

import com.brirovio.mybook.R;

public class DeleteDialog extends Dialog {
    OnMyDialogResult mDialogResult;
    /**
     * Starts at 0 and is overwritten by whichever button is pressed.
     */
    private int isDelete = 0;

    public DeleteDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_delete);

        AppCompatButton btnYes = findViewById(R.id.btnYes);
        btnYes.setOnClickListener(view -> {
            isDelete = 1;
            // If no callback is set, the dialog still closes, but the answer is not delivered.
            if(mDialogResult != null){
                mDialogResult.finish(isDelete);
            }
            dismiss();
        });

        AppCompatButton btnNo = findViewById(R.id.btnNo);
        btnNo.setOnClickListener(view -> {
            isDelete = 0;
            if(mDialogResult != null){
                mDialogResult.finish(isDelete);
            }
            dismiss();
        });
    }

    public void setDialogResult(OnMyDialogResult dialogResult){
        mDialogResult = dialogResult;
    }

    public interface OnMyDialogResult{
        void finish(int isDelete);
    }
}

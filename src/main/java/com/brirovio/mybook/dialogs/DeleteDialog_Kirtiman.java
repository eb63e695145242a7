/*
 * Same Yes/No confirmation as the plain delete dialog, reporting 1 or 0 to an optional callback
 * before closing. Here the title text is supplied to the constructor and written into the layout's
 * title view when the dialog is created.
 */
package com.brirovio.mybook.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.brirovio.mybook.R;

public class DeleteDialog_Kirtiman extends Dialog {
    OnMyDialogResult mDialogResult;
    private int isDelete = 0;
    /**
     * Title text shown in the dialog; stored until onCreate runs, because the views do not exist
     * before then.
     */
    String dgtext;

    public DeleteDialog_Kirtiman(Context context, int themeId, String dgtext) {
        super(context, themeId);
        this.dgtext=dgtext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_delete);

        AppCompatButton btnYes = findViewById(R.id.btnYes);
        // Yes reports 1; No below reports 0.
        btnYes.setOnClickListener(view -> {
            isDelete = 1;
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
        // The supplied text replaces whatever title the shared delete layout defines, each time
        // onCreate runs.
        TextView title = findViewById(R.id.alertTitle);
        title.setText(dgtext);
    }

    public void setDialogResult(OnMyDialogResult dialogResult){
        mDialogResult = dialogResult;
    }

    public interface OnMyDialogResult{
        void finish(int isDelete);
    }
}

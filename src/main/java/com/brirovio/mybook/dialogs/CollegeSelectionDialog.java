/*
 * Asks for a college or university name and passes it to a callback. The OK button accepts only
 * text that is not blank, while Skip always reports an empty string. The callback is optional and
 * is set through setDialogResult before either button is pressed. The dialog closes only after a
 * result has been passed on.
 */
package com.brirovio.mybook.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brirovio.mybook.R;

public class CollegeSelectionDialog extends Dialog {

    /**
     * Kept so the validation toast can be shown from inside the click listener.
     */
    Context mContext;
    OnMyDialogResult mDialogResult;
    EditText editCollegeName;

    public CollegeSelectionDialog(Context context, int themeId) {
        super(context, themeId);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_college_check);
        editCollegeName = findViewById(R.id.editCollegeName);
        TextView txtOk = findViewById(R.id.txtOk);
        txtOk.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming treats whitespace-only input as empty, so "   " shows the toast and the
                // dialog stays open.
                if(editCollegeName.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(mContext,"Please enter the college/university name",
                            Toast.LENGTH_SHORT).show();
                }else {
                    if(mDialogResult != null){
                        // The untrimmed text is passed, so " MIT " arrives with its spaces. OK
                        // never passes a blank string, so a caller can tell an entered name from a
                        // skip.
                        mDialogResult.finish(editCollegeName.getText().toString());
                    }
                    dismiss();
                }
            }
        });
        TextView txtSkip = findViewById(R.id.txtSkip);
        txtSkip.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mDialogResult != null){
                    // An empty string is the skip signal.
                    mDialogResult.finish("");
                }
                dismiss();
            }
        });
    }

    public void setDialogResult(OnMyDialogResult dialogResult){
        mDialogResult = dialogResult;
    }

    public interface OnMyDialogResult{
        void finish(String collegeName);
    }
}

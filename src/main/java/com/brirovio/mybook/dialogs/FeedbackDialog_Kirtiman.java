/*
 * Collects free-form feedback text and passes it to a callback when the post button is pressed.
 * Empty input shows a toast and keeps the dialog open.
 */
package com.brirovio.mybook.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brirovio.mybook.R;

//This is the column for the text input for writing any suggestion or any input the given application.

public class FeedbackDialog_Kirtiman extends Dialog {

    OnMyDialogResult mDialogResult;
    EditText feedback;

    /**
     * setDialogResult must be called before the dialog is shown, because the post handler calls
     * the callback directly.
     */
    public FeedbackDialog_Kirtiman(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.feedback_dialog);

        feedback = findViewById(R.id.feedback_ed);

        findViewById(R.id.postFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is not trimmed, so input made only of spaces counts as feedback and is
                // posted.
                String s = feedback.getText().toString();
                if(s!=null && !s.isEmpty()){
                    mDialogResult.finish(s);
                    // The dialog closes only after accepted text has been passed on.
                    dismiss();
                }else{
                    Toast.makeText(getContext(), "Please enter feedback", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void setDialogResult(OnMyDialogResult dialogResult){
        mDialogResult = dialogResult;
    }

    public interface OnMyDialogResult{
        void finish(String feedback);
    }
}

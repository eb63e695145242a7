/*
 * Offers two choices: search again, which just closes the dialog, or open RequestActivity. One
 * click handler serves both buttons and tells them apart by view id.
 */
package com.brirovio.mybook.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brirovio.mybook.R;
import com.brirovio.mybook.RequestActivity;
import com.brirovio.mybook.utils.SharedPreferenceManager;

/**
 * Implementing the listener lets both buttons share the single onClick below.
 */
public class RequestDialog extends Dialog implements View.OnClickListener {

    /**
     * Used to start the activity, because the dialog itself is not a Context that can launch
     * activities.
     */
    private final Context mContext;
    private SharedPreferenceManager preferenceManager;

    public RequestDialog(Context context, int themeId) {
        super(context, themeId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request);

        preferenceManager = new SharedPreferenceManager(mContext);
        Button searchAgainButton = findViewById(R.id.btnSearchAgain);
        Button requestButton = findViewById(R.id.btnRequest);
        searchAgainButton.setOnClickListener(this);
        requestButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids that match neither case fall through, and nothing happens.
        switch (view.getId()) {
            case R.id.btnSearchAgain:
                dismiss();
                break;
            case R.id.btnRequest:
                // The dialog closes before the new screen starts, so it is not left over the
                // launching screen.
                dismiss();
                Intent request = new Intent(mContext, RequestActivity.class);
                mContext.startActivity(request);
                break;
        }
    }
}

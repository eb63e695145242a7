/*
 * Shows a static notifications screen whose toolbar holds a custom header titled "Notifications",
 * with the right icon hidden and a back handler that closes the screen.
 */
package com.brirovio.mybook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class NotificationsActivity extends ActionBarParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        setHeader();
    }

    private void setHeader(){
        Toolbar tool_bar = findViewById(R.id.tool_bar);
        LayoutInflater mInflater = getLayoutInflater();
        // Inflated without a parent and then added to the toolbar as an extra child.
        View  mCustomView = mInflater.inflate(R.layout.actionbar_view, null);

        tool_bar.addView(mCustomView);

        TextView heading =  mCustomView.findViewById(R.id.heading);
        heading.setText("Notifications");
        ImageView iconRight = mCustomView.findViewById(R.id.iconRight);
        // INVISIBLE rather than GONE keeps the icon's space, so the heading stays where the layout
        // places it.
        iconRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Public with a single View parameter, the signature a layout's android:onClick attribute
     * needs.
     */
    public void onClickBack(View v){
        finish();
    }



}

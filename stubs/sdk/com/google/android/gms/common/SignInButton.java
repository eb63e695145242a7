// Stand-in for Play services' SignInButton: a plain Button ("Sign in with Google") usable in XML
// layouts; setSize and setScopes are only recorded, and clicks go to its OnClickListener.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {

    public static final int SIZE_WIDE = 1;

    private int size;
    private String[] scopes = new String[0];

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText() == null || getText().length() == 0) {
            setText("Sign in with Google");
        }
    }

    /**
     * Only stored; the real button resizes.
     */
    public void setSize(int buttonSize) {
        size = buttonSize;
    }

    public void setScopes(String[] scopeArray) {
        scopes = scopeArray == null ? new String[0] : scopeArray.clone();
    }
}

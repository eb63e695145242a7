package com.brirovio.mybook;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The parent of the screens that set up their own tool_bar header.
 */
public class ActionBarParentActivity extends AppCompatActivity {
}

/*
 * Shows male and female radio buttons and returns the choice to the calling activity as an int
 * extra named "gender" with RESULT_OK. The activity finishes on the first click. attachBaseContext
 * wraps the context with ViewPump so view inflation passes through its interceptors.
 */
package com.brirovio.mybook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.brirovio.mybook.constants.Constant;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class GenderActivity extends Activity {

    /**
     * Holds 0 until a checked radio button sets it to a Constant value.
     */
    private int gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.radio_male:
                if (checked) {
                    gender = Constant.USER_MALE;
                }
                break;
            case R.id.radio_female:
                if (checked) {
                    gender = Constant.USER_FEMALE;
                }
                break;
            default:
                break;
        }
        // The result is set and the screen finished after any click, whichever branch ran.
        Intent intent = new Intent();
        intent.putExtra("gender", gender);
        setResult(RESULT_OK, intent);
        finish();
    }
}

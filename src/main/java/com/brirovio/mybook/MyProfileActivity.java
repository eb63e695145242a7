package com.brirovio.mybook;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.User;

/**
 * The signed-in user's profile as stored in USER_DATA. Only the name can be changed; Save writes
 * it back to USER_DATA and USER_NAME on this phone.
 */
public class MyProfileActivity extends AppCompatActivity {

    private SharedPreferenceManager preferenceManager;
    private User user;
    private EditText editName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        preferenceManager = new SharedPreferenceManager(this);

        editName = findViewById(R.id.editName);
        user = new Gson().fromJson(preferenceManager.getStringData("USER_DATA"), User.class);
        // Gson gives null for an empty USER_DATA, so the fields stay empty then.
        if (user != null) {
            editName.setText(user.getUserName());
            ((TextView) findViewById(R.id.txtPhone)).setText(user.getUserPhone());
            ((TextView) findViewById(R.id.txtEmail)).setText(user.getUserEmail());
            ((TextView) findViewById(R.id.txtLocation)).setText(user.getUserLocation());
        }

        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.btnSave).setOnClickListener(v -> saveName());
    }

    private void saveName() {
        String name = editName.getText().toString().trim();
        // A blank name is refused, and a name is saved trimmed.
        if (name.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter your name", Toast.LENGTH_SHORT).show();
            return;
        }
        Gson gson = new Gson();
        // vo.User has no name setter, so the name is set on its JSON form.
        JsonObject json = user != null ? gson.toJsonTree(user).getAsJsonObject() : new JsonObject();
        json.addProperty("userName", name);
        preferenceManager.setStringData("USER_DATA", gson.toJson(json));
        // USER_NAME is kept equal to the name in USER_DATA.
        preferenceManager.setStringData("USER_NAME", name);
        Toast.makeText(this, "Profile updated", Toast.LENGTH_SHORT).show();
        finish();
    }
}

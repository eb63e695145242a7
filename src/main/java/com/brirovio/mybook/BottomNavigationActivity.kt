/*
 * Tab taps and back presses both go through the NavHostFragment's controller, and the bottom bar's
 * checked item follows the controller's destination rather than the taps. The fab picks its route
 * from IS_MOBILE_SAVED: saved opens AddBookComposeActivity at once, otherwise SMBLoginActivity
 * runs first and the add screen opens only if it answers RESULT_OK.
 */
package com.brirovio.mybook

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.brirovio.mybook.constants.PreferenceKeys
import com.brirovio.mybook.databinding.ActivityBottomNavigationBinding
import com.brirovio.mybook.utils.SharedPreferenceManager

/**
 * The home screen: the navigation graph's fragments behind the bottom navigation, and the fab that
 * adds a book (after the phone login, for a user without a saved mobile).
 */
class BottomNavigationActivity : AppCompatActivity() {

    /**
     * Registered as a field so it exists before the activity starts, as the result API needs; the
     * fab's click launches it.
     */
    private val loginForAddBook =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                startActivity(Intent(this, AddBookComposeActivity::class.java))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBottomNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navController = (supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_bottom_navigation) as NavHostFragment).navController
        // Popping up to the start destination, but not removing it, keeps the start screen at the
        // bottom of the back stack, so tabs never pile up: start, tab A, tab B, then back goes to
        // start, not A. Single top keeps a second tap on the current tab from stacking a copy of
        // it.
        val tabOptions = NavOptions.Builder()
            .setPopUpTo(navController.graph.startDestinationId, false)
            .setLaunchSingleTop(true)
            .build()
        binding.navView.setOnItemSelectedListener {
            navController.navigate(it.itemId, null, tabOptions)
            // Returning true lets the bar show the tapped item as selected.
            true
        }
        // Back presses change the destination without any tap, so this keeps the checked tab in
        // step. A destination that is not a menu item gives null, and the check stays where it
        // was.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.navView.menu.findItem(destination.id)?.isChecked = true
        }

        binding.fab.setOnClickListener {
            if (SharedPreferenceManager(this).getBooleanData(PreferenceKeys.IS_MOBILE_SAVED)) {
                startActivity(Intent(this, AddBookComposeActivity::class.java))
            } else {
                loginForAddBook.launch(
                    Intent(this, SMBLoginActivity::class.java).putExtra("isFromAddBook", true)
                )
            }
        }
    }
}

/*
 * The main screen is a two-tab pager (nearby books and categories) under a toolbar with drawer and
 * search icons, plus a floating button for adding a book. onCreate builds the pager, clears
 * notifications, shows a one-time help dialog and forwards any search intent; onNewIntent forwards
 * later searches. The first onStart wires the drawer, toolbar icons and button. Drawer picks
 * arrive in onNavigationDrawerItemSelected and open other screens or run actions. Flags in
 * SharedPreferenceManager control the help dialog, the add-book route and a back-press warning.
 */
package com.brirovio.mybook;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirovio.mybook.chats.ChatService;
import com.brirovio.mybook.chats.utils.Utils;
import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.fragments.CategoriesFragment;
import com.brirovio.mybook.fragments.HotBooksFragment;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.provider.MySuggestionProvider;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.Book;
import com.brirovio.mybook.vo.BooksResponse;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Implementing the drawer callbacks lets the drawer fragment report the tapped menu position to
 * onNavigationDrawerItemSelected.
 */
public class HomeTabActivity extends ActionBarParentActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Besides holding the toolbar, a non-null value tells onStart that setup has already been
     * done.
     */
    Toolbar toolbar;
    private LinearLayout layoutSearch;
    private DrawerLayout drawerLayout;
    private SharedPreferenceManager preferenceManager;
    private ProgressDialog progressDialog;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // cancelAll removes every notification this app is currently showing, each time the home
        // screen is created.
        clearAllNotifications();

        // The preference manager is created before the help check here, and onStart, the floating
        // button and the drawer handlers all read it.
        preferenceManager = new SharedPreferenceManager(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setUpViewPager();

        // showHelpDialog sets this flag, so the dialog appears once until preferences are cleared,
        // for example by logout.
        if(!preferenceManager.getBooleanData("IS_HELP_DIALOG_LAUNCHED")) {
            showHelpDialog();
        }

        Intent intent = getIntent();
        // Two actions start a search: the platform ACTION_SEARCH and the Google voice-action
        // search.
        if (Intent.ACTION_SEARCH.equals(intent.getAction()) || "com.google.android.gms.actions.SEARCH_ACTION".equals(intent.getAction())) {
            startSearchActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents sent to an instance that already exists arrive here and get the same two-action
        // check as onCreate.
        if (Intent.ACTION_SEARCH.equals(intent.getAction()) || "com.google.android.gms.actions.SEARCH_ACTION".equals(intent.getAction())) {
            startSearchActivity(intent);
        }
    }

    private void startSearchActivity(Intent intent) {
        String query = intent.getStringExtra(SearchManager.QUERY);
        // The results screen is opened first, and the query is then saved for the
        // search-suggestion list.
        startBooksListActivity(query);
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, MySuggestionProvider.AUTHORITY, MySuggestionProvider.MODE);
        // The authority and mode passed above must match the suggestion provider's declaration,
        // or saved queries will not show as suggestions.
        suggestions.saveRecentQuery(query, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("alex onstart");
        // The bar view and the drawer are set up on the first onStart only; a return to the screen
        // keeps them.
        if (toolbar != null) {
            return;
        }
        layoutSearch = findViewById(R.id.layoutSearch);
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawerLayout = findViewById(R.id.drawer_layout);
        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                drawerLayout);

        toolbar = findViewById(R.id.tool_bar);
        View view = getLayoutInflater().inflate(R.layout.actionbar_view, null);
        toolbar.addView(view);
        ImageView iconLeft = view.findViewById(R.id.iconLeft);
        iconLeft.setImageResource(R.drawable.menu_icon);
        iconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        ImageView iconRight = view.findViewById(R.id.iconRight);
        iconRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass's onSearchRequested directly, which skips any override in
                // this class.
                HomeTabActivity.super.onSearchRequested();
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three routes. If a mobile number is saved, the upload screen opens. If
                // a user id is set (non-zero) without a saved mobile, SMBLoginActivity opens. With
                // no user at all, the register prompt opens, tagged FROM_ADD_BOOK.
                if(preferenceManager.getBooleanData("IS_MOBILE_SAVED")) {
                    Intent intent = new Intent(HomeTabActivity.this, BookUploadActivity.class);
                    startActivity(intent);
                } else {
                    if(preferenceManager.getIntData("USER_ID") != 0) {
                        Intent intent = new Intent(HomeTabActivity.this, SMBLoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(HomeTabActivity.this, NeedtoRegisterAcitivity.class);
                        intent.putExtra("FROM_REGISTER", Constant.FROM_ADD_BOOK);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    private void startBooksListActivity(String query) {
        // The list screen gets a name-only search: authorName is empty and VIEW_TYPE is "SEARCH".
        Intent intentSearch = new Intent(this, BooksListPaginationActivity.class);
        intentSearch.putExtra("heading", "Books");
        intentSearch.putExtra("bookName", query);
        intentSearch.putExtra("authorName", "");
        intentSearch.putExtra("VIEW_TYPE", "SEARCH");
        startActivity(intentSearch);
        // Called right after startActivity, so the enter and exit animations replace the default
        // transition.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void setUpViewPager() {
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Tab icons must be set after setupWithViewPager, because that call creates one tab per
        // adapter page. getTabAt(1) needs at least two pages.
        setupTabIcons();
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Page titles are left empty because each tab's text comes from the custom views in
        // setupTabIcons.
        adapter.addFragment(new HotBooksFragment(), "");
        adapter.addFragment(new CategoriesFragment(), "");
        viewPager.setAdapter(adapter);
    }

    private void setupTabIcons() {
        System.out.println("alex tab icons");
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("Nearby Books");
        // Only the first tab's text is set to white; the second keeps the color from custom_tab.
        tabOne.setTextColor(Color.WHITE);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText("Categories");
        tabLayout.getTabAt(1).setCustomView(tabTwo);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager page in step with the tab the user selects.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // Each case ends with break, apart from MENU_EXIT, which only closes the drawer and
        // returns.
        switch (position) {
            case Constant.MENU_REGISTER: { // Register/Login
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            }

            case Constant.MENU_EXIT: {
                drawerLayout.closeDrawer(Gravity.LEFT);
                return;
            }
            case Constant.MENU_LOGOUT: { // Logout
                // Clearing preferences removes every stored flag together with USER_ID, so the
                // help dialog and add-book routing reset, and then the screen finishes.
                preferenceManager.clearPreferences();
                Toast.makeText(HomeTabActivity.this, "Logout successfully", Toast.LENGTH_SHORT).show();
                finish();
                break;
            }
            case Constant.MENU_MY_BOOKS: { // My Books
                Intent intent = new Intent(this, MyBooksActivity.class);
                startActivity(intent);
                break;
            }
            case Constant.MENU_MY_PROFILE: { // My Profile
                Intent intent = new Intent(this, MyProfileActivity.class);
                startActivity(intent);
                break;
            }
            // From the drawer, upload needs only a non-zero USER_ID. The floating button also asks
            // for a saved mobile number.
            case Constant.MENU_SHARE: { // Upload Book
                if(preferenceManager != null) {
                    if(preferenceManager.getIntData("USER_ID") != 0) {
                        Intent intent = new Intent(this, BookUploadActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, NeedtoRegisterAcitivity.class);
                        intent.putExtra("FROM_REGISTER", Constant.FROM_ADD_BOOK);
                        startActivity(intent);
                    }
                }

                break;
            }
            case Constant.MENU_SEARCH: { // Search
                Intent searchIntent = new Intent(this, SearchActivity.class);
                startActivity(searchIntent);
                break;
            }
            case Constant.MENU_CONTACT: {
                // Opens a chooser for a send intent with a fixed recipient and subject filled in.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "NearBook – My Query");
                emailIntent.setType("text/html");
                startActivity(Intent.createChooser(emailIntent, "Send mail"));
                break;
            }
            case Constant.MENU_INVITE: {
                inviteFriends();
                break;
            }
            case Constant.MENU_FAVORITES:
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Book>>() {
                }.getType();
                // Favorites are kept as one JSON string under FAV_BOOKS and turned back into an
                // ArrayList<Book> through the TypeToken. When nothing is stored, Gson returns
                // null, so the list screen gets an empty list instead.
                ArrayList<Book> favBooks = gson.fromJson(preferenceManager.getStringData("FAV_BOOKS"), type);
                Intent intent = new Intent(this, BooksListActivity.class);
                intent.putExtra("heading", "Favourite Books");
                if (favBooks == null) {
                    favBooks = new ArrayList<>();
                }
                intent.putExtra("books", favBooks);
                startActivity(intent);
                break;
            case Constant.MENU_FAQ:
                Intent intentFaq = new Intent(this, FAQActivity.class);
                startActivity(intentFaq);
                break;
        }
    }

    private void inviteFriends() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        // Shares plain text through a chooser, so the user picks the app that sends the invite.
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Nearbook - Buy/Sell used books");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Try NearBook for selling and buying old books. https://play.google.com/store/apps/details?id=com.brirovio.mybook&hl=en");
        startActivity(Intent.createChooser(sharingIntent, "Invite using.."));

    }

    private void showHelpDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeTabActivity.this);

        alertDialog.setTitle("Want to sell your books");

        alertDialog.setMessage("Just tap on the '+' icon in the bottom right corner to add a new book.You can add as many books as you want.");
        alertDialog.setCancelable(true);

        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
        // The flag is set as soon as the dialog is shown, not when OK is pressed, so closing it
        // any other way still counts as seen.
        preferenceManager.setBooleanData("IS_HELP_DIALOG_LAUNCHED", true);
    }

    /**
     * Builds a JSON body with bookName and adds lattitude and longitude, parsed as doubles from
     * stored strings, only when the location flag is set. The body is sent as raw UTF-8
     * application/json bytes. A "success" status with books opens the list screen, an empty list
     * gives a toast, and any other status or a failure gives the server-error toast.
     */
    private void callSearchService(String bookName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bookName", bookName);
            if(preferenceManager.getBooleanData("IS_LOCATION_SAVED")) {
                jsonObject.put("lattitude", Double.valueOf(preferenceManager.getStringData("LATTITUDE")));
                jsonObject.put("longitude", Double.valueOf(preferenceManager.getStringData("LONGITUDE")));
            }
        } catch (JSONException e) {

        }

        TypedByteArray jsonData = new TypedByteArray("application/json",
                jsonObject.toString().getBytes(StandardCharsets.UTF_8));
        showProgressDialog();
        RestClient.getInstance(this).getCommonService().searchBooks(jsonData, new Callback<BooksResponse>() {
            @Override
            public void success(BooksResponse booksResponse, Response response) {
                dismissProgressDialog();
                if (booksResponse.getStatus().equalsIgnoreCase("success")) {
                    ArrayList<Book> listOfBooks = booksResponse.getBooks();
                    if (listOfBooks.size() == 0) {
                        Toast.makeText(HomeTabActivity.this, "No books found", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intentSearch = new Intent(HomeTabActivity.this, BooksListActivity.class);
                        intentSearch.putExtra("heading", "Books");
                        intentSearch.putExtra("books", listOfBooks);
                        startActivity(intentSearch);
                    }
                } else {
                    Toast.makeText(HomeTabActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                Toast.makeText(HomeTabActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If ChatService is running when this screen is destroyed, it is stopped.
        Intent serviceIntent = new Intent(this, ChatService.class);
        if (Utils.isServiceRunning(ChatService.class, this))
            stopService(serviceIntent);
    }

    private void clearAllNotifications() {
        NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nMgr.cancelAll();
    }

    @Override
    public void onBackPressed() {
        // The warning shows only while books have been added and it has not been confirmed before.
        // Only its yes button records that and then performs the normal back action. Closing the
        // dialog another way leaves the flag unset, so the warning returns on the next back press.
        if (preferenceManager.getBooleanData("isBookAdded")) {
            if(!preferenceManager.getBooleanData("isBookAlertShown")) {
                new AlertDialog.Builder(this)
                        .setTitle("Hey!")
                        .setMessage("You have added books in NearBook. Please don't delete the application otherwise buyers will not be able to contact you. Thanks")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                preferenceManager.setBooleanData("isBookAlertShown", true);
                                HomeTabActivity.super.onBackPressed();
                            }
                        })
                        .create().show();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fragments and titles sit in parallel lists, matched by index, so addFragment must be called
     * before the adapter is given to the pager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            System.out.println("alex pos" + position);
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    private void showProgressDialog() {
        try {
            // Like ForgotPasswordActivity's helper, this replaces the stored dialog on each call,
            // and the dismiss helper below closes only that one.
            progressDialog = ProgressDialog.show(this, "", "Please wait...");
        } catch (Exception e) {

        }

    }

    private void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }


}

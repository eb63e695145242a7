/*
 * Shows one book's details. The book id, location and coordinates arrive as intent extras; the
 * rest comes from a Retrofit request and is bound into a view-binding layout. onCreate reads the
 * extras and the stored "IS_NEAR_LPU" flag, starts the detail request, restores favourite state
 * from shared preferences and plays an entry animation. A successful response sets the book field
 * and calls setBookDetails, which fills the views and appends the book to a recently viewed list.
 * Favourites and recently viewed books are kept as Gson-serialized ArrayList<Book> strings under
 * "FAV_BOOKS" and "RECENTLY_VIEWED". Contact, agent, share and report actions either start other
 * activities or make network calls that show the shared progress dialog first and dismiss it in
 * both callbacks.
 */
package com.brirovio.mybook;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.databinding.ActivityBookDetailNewBinding;
import com.brirovio.mybook.dialogs.DeleteDialog;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.utils.Util;
import com.brirovio.mybook.vo.Book;
import com.brirovio.mybook.vo.BookDetailResponse;
import com.brirovio.mybook.vo.LoginResponse;
import com.brirovio.mybook.vo.User;
import com.squareup.picasso.Picasso;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements View.OnClickListener so the contact button can take the activity itself as its
 * listener; that listener starts the seller-contact flow in onClick.
 */
public class BookDetailActivity extends ActionBarParentActivity implements View.OnClickListener {
    /**
     * Font loaded from assets in onCreate and applied to the name and author views.
     */
    Typeface type;

    private ProgressDialog progressDialog;
    /**
     * Null until a successful detail response; the favourite add, the recently viewed entry and
     * the report screen all read it.
     */
    private Book book;
    /**
     * Replaced in checkForFavourites by the stored list; each toggle edits it in memory and then
     * writes the whole list back.
     */
    private ArrayList<Book> favBooksList = new ArrayList();
    /**
     * Defaults to 0 when the extra is missing; used for requests, for matching entries in stored
     * lists, and (reversed) for the displayed id and the share link.
     */
    private int bookId;
    private SharedPreferenceManager preferenceManager;
    /**
     * isAddedToFav mirrors the heart icon; isBookAnimationEnded picks which scale animation the
     * next image tap plays; isNearLPU is read once in onCreate.
     */
    private boolean isAddedToFav, isBookAnimationEnded, isNearLPU;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String booklocation;
    /**
     * Taken from the intent (default 0) and copied onto the book before it is shown and stored.
     */
    private double bookLat, bookLng;
    /**
     * Request code for the CALL_PHONE permission, matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_CALL_PHONE = 115;

    /**
     * Filled by getAgentContactIndia and passed as extras to TransparentActivity.
     */
    private String agentPhoneIndia;
    private String agentWhatsAppContact;
    private String contactAgentTextFromServer;

    ActivityBookDetailNewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_base));
        // The binding must be inflated and set as content before any binding view is touched
        // below.
        binding = ActivityBookDetailNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        preferenceManager = new SharedPreferenceManager(this);
        // Read once here and sent with the detail request; setBookDetails reads the preference
        // again rather than this field.
        isNearLPU = preferenceManager.getBooleanData("IS_NEAR_LPU");
        type = Typeface.createFromAsset(getAssets(), "fonts/prensa.ttf");

        bookId = getIntent().getIntExtra("bookId", 0);
        booklocation = getIntent().getStringExtra("bookLocation");
        bookLat = getIntent().getDoubleExtra("bookLat", 0);
        bookLng = getIntent().getDoubleExtra("bookLng", 0);
        // Asynchronous: the loading layout stays visible until one of the callbacks hides it.
        getBookDetail(bookId);

        binding.btnContact.setOnClickListener(this);

        // Runs after setContentView because it may switch the heart icon to its filled state.
        checkForFavourites();

        binding.iconHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBookToFavourites();
            }
        });

        binding.iconShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareBook();
            }
        });

        // After 200 ms the central layout plays the hyperspace_jump animation. When it ends, the
        // layout's background becomes the white curved border. The no-argument Handler posts to
        // the current thread's looper, which is the main thread here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Animation myAnimBubble = AnimationUtils.loadAnimation(BookDetailActivity.this, R.anim.hyperspace_jump);
                binding.layoutCentre.startAnimation(myAnimBubble);
                myAnimBubble.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.layoutCentre.setBackgroundResource(R.drawable.border_white_curve);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }, 200);
    }

    private void getBookDetail(int bookId) {
        // The server receives the near flag as 1 or 0.
        int nearLpuFlag = isNearLPU ? 1 : 0;
        RestClient.getInstance(this).getCommonService().getBookDetail(bookId, nearLpuFlag, new Callback<BookDetailResponse>() {
            @Override
            public void success(BookDetailResponse response, Response response2) {
                // Both callbacks reveal the details layout and hide the loader, so the screen
                // leaves the loading state even on error; the views then keep their layout
                // defaults.
                binding.layoutBookDetails.setVisibility(View.VISIBLE);
                binding.layoutProgressLoading.getRoot().setVisibility(View.GONE);
                if (response.getStatus().equalsIgnoreCase("success")) {
                    // The only place the book field is set.
                    book = response.getBook();
                    System.out.println("alex on Books response");
                    setBookDetails(book);
                } else
                    Toast.makeText(BookDetailActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {
                binding.layoutBookDetails.setVisibility(View.VISIBLE);
                binding.layoutProgressLoading.getRoot().setVisibility(View.GONE);
                Toast.makeText(BookDetailActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wires the image tap animation, fills every detail view from the response, applies sold and
     * near-location rules, sets the report listener and records the book as recently viewed.
     */
    private void setBookDetails(Book book) {

        // Taps alternate between two animations. While the flag is false a tap plays scale, and
        // its end sets the flag to true; the next tap plays scale_back, whose end resets it. A tap
        // before an animation ends leaves the flag unchanged, so the same animation starts again.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isBookAnimationEnded = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        final Animation anim_back = AnimationUtils.loadAnimation(this, R.anim.scale_back);
        anim_back.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isBookAnimationEnded = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });

        binding.bookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBookAnimationEnded)
                    view.startAnimation(anim_back);
                else
                    view.startAnimation(anim);
            }
        });

        // The intent coordinates overwrite whatever the response held, so stored copies of this
        // book carry them.
        book.setLat(bookLat);
        book.setLng(bookLng);
        // Picasso shows the frames drawable while loading and the camera drawable if the image
        // fails.
        Picasso.with(this).load(book.getImage()).placeholder(R.drawable.frames).error(R.drawable.camera).into(binding.bookImage);
        binding.txtBookId.setVisibility(View.VISIBLE);
        // The id is shown reversed with a '#' prefix: for example, bookId 1234 displays "#4321".
        // This exact text is later passed as the "bookId" extra to TransparentActivity.
        binding.txtBookId.setText("#" + new StringBuilder(String.valueOf(bookId)).reverse().toString());
        binding.bookName.setText(book.getName());
        binding.bookName.setTypeface(type);
        binding.bookAuthor.setText(book.getAuthor());
        binding.bookAuthor.setTypeface(type);
        // An edition of "0" is shown as NA; Objects.equals avoids calling a method on a null
        // edition.
        if (Objects.equals(book.getEdition(), "0")) {
            binding.bookEdition.setText("NA");
        } else {
            binding.bookEdition.setText(book.getEdition());
        }

        // The MRP is shown only when it is non-empty. Its paint flags are bookPrice's current
        // flags plus the strike-through flag.
        if (book.getMrp() != null && !book.getMrp().equalsIgnoreCase("")) {
            binding.bookMRP.setVisibility(View.VISIBLE);
            binding.bookMRP.setText("Rs " + book.getMrp());
            binding.bookMRP.setPaintFlags(binding.bookPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Share shows dashes, rent shows a per-month price and hides the MRP even if it was just
        // made visible, and any other option shows the plain price.
        if (book.getPriceOption() == Constant.PRICE_OPTION_SHARE) {
            binding.bookPrice.setText("------");
        } else if (book.getPriceOption() == Constant.PRICE_OPTION_RENT) {
            binding.bookPrice.setText("Rs " + book.getPrice() + "/month");
            binding.bookMRP.setVisibility(View.GONE);
        } else {
            binding.bookPrice.setText("Rs " + book.getPrice());
        }
        // Only the free option sets the label here; the near-location branch below can still
        // overwrite it with the college name.
        if (book.getPriceOption() == Constant.PRICE_OPTION_FREE) {
            binding.bookPriceOption.setText("DONATE");
        }
        binding.bookLocation.setVisibility(View.VISIBLE);
        binding.bookLocation.setText(booklocation);

        setBookCondition(book.getCondition());
        setBookDesc(book.getDesc());
        // A sold book gets a "Sold" contact button with no listener.
        if (book.getIsSold() == 1) {
            changeContactBtn();
        }


        // Applies only to unsold books when the stored near flag is set. The null check on
        // getShowAgent comes before the == 1 comparison so the value is never unboxed while null.
        if (book.getIsSold() != 1 && (preferenceManager.getBooleanData("IS_NEAR_LPU"))) {
            if (book.getUserCollege() != null)
                binding.bookPriceOption.setText(book.getUserCollege());
            if (book.getShowAgent() != null && book.getShowAgent() == 1) {
                binding.txtContactAgent.setVisibility(View.VISIBLE);
                binding.txtContactAgent.setText(getResources().getString(R.string.contact_agent_LPU));
                binding.txtContactAgent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAgentContact();
                    }
                });
            }

        }

        // The report listener is attached only after details arrive, so callBookReportAPI always
        // finds book set.
        binding.spam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSpamReport();
            }
        });

        // Runs after the views are filled, when book holds the response object with the intent
        // coordinates.
        addBookToRecentlyViewed();
    }

    /**
     * With the listener cleared, the contact flow in onClick can no longer be reached from this
     * button.
     */
    private void changeContactBtn() {
        binding.btnContact.setText("Sold");
        binding.btnContact.setOnClickListener(null);
    }

    /**
     * A null or empty description hides the view instead of showing blank space.
     */
    private void setBookDesc(String bookDesc) {
        if (bookDesc == null || bookDesc.equalsIgnoreCase("")) {
            binding.bookDesc.setVisibility(View.GONE);
        } else {
            binding.bookDesc.setText(bookDesc);
        }
    }


    /**
     * Every value other than BOOK_CONDITION_NEW is shown as USED.
     */
    private void setBookCondition(int bookCondition) {
        if (bookCondition == Constant.BOOK_CONDITION_NEW) {
            binding.bookCondition.setText("NEW");
        } else {
            binding.bookCondition.setText("USED");
        }
    }

    /**
     * Maps the price option to a label. Rent also rewrites the price as per month and hides the
     * MRP; an option matching no constant leaves the label unchanged.
     */
    private void setPriceOption(Book book) {
        int priceOption = book.getPriceOption();
        if (priceOption == Constant.PRICE_OPTION_FREE) {
            binding.bookPriceOption.setText("FREE");

        } else if (priceOption == Constant.PRICE_OPTION_RENT) {
            binding.bookPriceOption.setText("RENT");
            binding.bookPrice.setText("Rs " + book.getPrice() + "/month");
            binding.bookMRP.setVisibility(View.GONE);
        } else if (priceOption == Constant.PRICE_OPTION_SELL) {
            binding.bookPriceOption.setText("SALE");
        } else if (priceOption == Constant.PRICE_OPTION_SHARE) {
            binding.bookPriceOption.setText("SHARE");
        }
    }

    /**
     * Turns a "yyyy-MM-dd'T'HH:mm:ss" time, parsed in the default time zone, into a relative label
     * using 30-day months and 360-day years. Example: a 45-day gap gives 0 years, 1 month and 15
     * days, so the result is "1 months ago". It returns "" for a gap of a year or more, for 3 to
     * 11 months, for under a minute, and when parsing fails.
     */
    private String getBookTimeDuration(String postedTime) {

        String date = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date postedDate = null;
        Date nowDate = Calendar.getInstance().getTime();
        try {
            postedDate = format.parse(postedTime);
            System.out.println("alex dateBook updated"+postedDate.getTime());
            //in milliseconds
            long diff = nowDate.getTime() - postedDate.getTime();

            // The 24L keeps this product in long arithmetic: 24*60*60*1000*30*12 = 31,104,000,000,
            // which exceeds the int maximum of 2,147,483,647.
            long elapsedYear = diff / (24L * 60 * 60 * 1000 * 30 * 12);
            diff = diff % (24L * 60 * 60 * 1000 * 30 * 12);
            System.out.println("--------- elapsedYear : " + elapsedYear);

            long elapsedMonths = diff /(24L * 60 * 60 * 1000 * 30);
            diff = diff % (24L * 60 * 60 * 1000 * 30);
            System.out.println("--------- elapsedMonths : " + elapsedMonths);

            // 24*60*60*1000 = 86,400,000, which fits in an int, so no long literal is needed for
            // days and smaller units.
            long elapsedDays = diff / (24 * 60 * 60 * 1000);
            diff = diff % (24 * 60 * 60 * 1000);
            System.out.println("--------- elapsedDays : " + elapsedDays);

            long elapsedHours = diff / (60 * 60 * 1000);
            diff = diff % (60 * 60 * 1000);
            System.out.println("--------- elapsedHours : " + elapsedHours);

            long elapsedMinutes = diff / (60 * 1000);
            diff = diff % (60 * 1000);
            System.out.println("--------- elapsedMinutes : " + elapsedMinutes);

            date = "";
            // The chain reports only the largest non-zero unit. A posted time in the future makes
            // diff negative, so every quotient is at most 0 and the result is "".
            if (elapsedYear > 0) {
                date="";
            } else if (elapsedMonths > 0) {
                if (elapsedMonths <= 2)
                    date = elapsedMonths + " months ago";
                else
                    date = "";
            } else if (elapsedDays > 0) {
                date = elapsedDays + " days ago";
            } else if (elapsedHours > 0) {
                date = elapsedHours + " hours ago";
            } else if (elapsedMinutes > 0) {
                date = elapsedMinutes + " mins ago";
            } else {
                date = "";
            }
            System.out.println("alex days"+elapsedMonths+"/"+elapsedDays);

        } catch (ParseException e) {
            System.out.println("alex msg"+e.getLocalizedMessage());
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Inflates the action bar view into the tool_bar toolbar, sets the heading and hides the right
     * icon; each call adds another view to the toolbar.
     */
    private void setHeader() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        View ab_view = getLayoutInflater().inflate(R.layout.actionbar_view, null);
        toolbar.addView(ab_view);
        TextView textHeader = ab_view.findViewById(R.id.heading);
        textHeader.setText("Book Detail");
        ImageView imageRightAction = ab_view.findViewById(R.id.iconRight);
        imageRightAction.setVisibility(View.INVISIBLE);

    }

    /**
     * Finishes the activity, returning to whatever screen started it.
     */
    public void onClickBack(View view) {
        finish();
    }

    /**
     * Logs the contact analytics event before branching. Users with a saved mobile number fetch
     * the seller's contact; everyone else is sent to the login screen.
     */
    @Override
    public void onClick(View view) {
        setFirebaseEventContactDetail();
        if (preferenceManager.getBooleanData("IS_MOBILE_SAVED"))
            getUserContact();
        else {
            Intent intent_signUp = new Intent(BookDetailActivity.this, SMBLoginActivity.class);
            startActivity(intent_signUp);
        }
    }

    /**
     * Appends the reversed id, matching the displayed id without '#'. For example, bookId 120
     * gives "021"; the leading zero is kept because it is a string.
     */
    private String bookLink() {
        return "http://www.booksite.example/app?book=" + new StringBuilder(String.valueOf(bookId)).reverse().toString();
    }

    /**
     * Sends plain text with a subject and the book link through the system chooser.
     */
    private void shareBook() {
        final String bookDetail = "Have a look of this book on NearBook App" + "\n" + bookLink();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "NearBook - Buy/Sell used books");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, bookDetail);
        startActivity(Intent.createChooser(sharingIntent, "Share using.."));
    }

    /**
     * Toggles the favourite. A favourited book gets the empty heart and loses its first entry with
     * this id. Otherwise, once book is loaded, it gets the filled heart and is appended. The list
     * is written back in both cases.
     */
    private void addBookToFavourites() {
        if (isAddedToFav) {
            binding.iconHeart.setImageResource(R.drawable.fav_heart);
            isAddedToFav = false;
            // Stops after the first match, so the loop never reads indices that shifted after the
            // removal.
            for (int i = 0; i < favBooksList.size(); i++) {
                if (favBooksList.get(i).getBookId() == bookId) {
                    favBooksList.remove(i);
                    break;
                }
            }
        } else if (book != null) {
            Toast.makeText(this, "Added to your favourites", Toast.LENGTH_SHORT).show();
            binding.iconHeart.setImageResource(R.drawable.fav_heart_fill);
            isAddedToFav = true;
            // The stored book is the one from the detail response; before it arrives, or after it
            // failed, a tap adds nothing.
            favBooksList.add(book);
        }
        // Runs even when nothing changed (book still null), rewriting the same list.
        Gson gson = new Gson();
        String bookArraylist = gson.toJson(favBooksList);
        preferenceManager.setStringData("FAV_BOOKS", bookArraylist);
    }

    /**
     * Loads the stored list, or starts an empty one when the stored string yields null, appends
     * this book unless its id is already present, and saves the list back as JSON.
     */
    private void addBookToRecentlyViewed() {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Book>>() {
        }.getType();
        List<Book> recentlyViewedBooks = gson.fromJson(preferenceManager.getStringData("RECENTLY_VIEWED"), type);
        if (recentlyViewedBooks == null) {
            recentlyViewedBooks = new ArrayList();
        }
        boolean isInList = false;
        // Matching is by id only; an entry already present is not refreshed with the new response
        // data.
        for (int i = 0; i < recentlyViewedBooks.size(); i++) {
            if (recentlyViewedBooks.get(i).getBookId() == bookId) {
                isInList = true;
                break;
            }
        }

        if (!isInList)
            recentlyViewedBooks.add(book);

        gson = new Gson();
        String bookArraylist = gson.toJson(recentlyViewedBooks);
        preferenceManager.setStringData("RECENTLY_VIEWED", bookArraylist);
    }

    /**
     * Replaces favBooksList with the stored list, or an empty one, and marks the heart filled if
     * any stored entry has this id.
     */
    private void checkForFavourites() {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Book>>() {
        }.getType();
        favBooksList = gson.fromJson(preferenceManager.getStringData("FAV_BOOKS"), type);
        if (favBooksList == null)
            favBooksList = new ArrayList();

        // The loop variable shadows the book field; the field is not touched here.
        for (Book book : favBooksList) {
            if (book.getBookId() == bookId) {
                isAddedToFav = true;
                binding.iconHeart.setImageResource(R.drawable.fav_heart_fill);
                break;
            }
        }
        System.out.println("fav books list size" + favBooksList.size());
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs "Book_Contact" with an ID of "<userId>_<bookId>"; for example, user 57 viewing book
     * 1234 gives "57_1234".
     */
    private void setFirebaseEventContactDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("ID", preferenceManager.getIntData("USER_ID") + "_" + bookId);
        mFirebaseAnalytics.logEvent("Book_Contact", bundle);
    }

    /**
     * Requests the seller's contact for this book. On success, the returned user is serialized to
     * JSON and passed with the book link to ContactUserActivity. Both outcomes dismiss the
     * progress dialog first.
     */
    private void getUserContact() {
        showProgressDialog();
        RestClient.getInstance(this).getCommonService().userContact(bookId, new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse response, Response response2) {
                dismissProgressDialog();
                if (response.getStatus().equalsIgnoreCase("success")) {
                    User user = response.getUser();
                    Gson gson = new Gson();
                    String jsonUser = gson.toJson(user);
                    Intent infoIntent = new Intent(BookDetailActivity.this, ContactUserActivity.class);
                    infoIntent.putExtra("user", jsonUser);
                    infoIntent.putExtra("bookLink", bookLink());
                    startActivity(infoIntent);
                } else
                    Toast.makeText(BookDetailActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                Toast.makeText(BookDetailActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Reports the call attempt to the server without waiting, then opens TransparentActivity with
     * the agent phone, the WhatsApp contact and the displayed id text (including '#') behind a
     * slide-up transition.
     */
    private void phoneClick() {
        sendCallerDetailsToServer();
        Intent i = new Intent(BookDetailActivity.this, TransparentActivity.class);
        i.putExtra("phone", agentPhoneIndia);
        i.putExtra("whatsapp", agentWhatsAppContact);
        i.putExtra("bookId", binding.txtBookId.getText().toString());
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * Works like getUserContact but sends no book id and adds isAgent=true, so the contact screen
     * receives the agent as its user.
     */
    private void getAgentContact() {

        showProgressDialog();
        RestClient.getInstance(this).getCommonService().agentContact(new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse response, Response response2) {
                dismissProgressDialog();
                if (response.getStatus().equalsIgnoreCase("success")) {
                    User user = response.getUser();
                    Gson gson = new Gson();
                    String jsonUser = gson.toJson(user);
                    Intent infoIntent = new Intent(BookDetailActivity.this, ContactUserActivity.class);
                    infoIntent.putExtra("user", jsonUser);
                    infoIntent.putExtra("isAgent", true);
                    infoIntent.putExtra("bookLink", bookLink());
                    startActivity(infoIntent);
                } else
                    Toast.makeText(BookDetailActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                Toast.makeText(BookDetailActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the agent's phone, WhatsApp and name into fields without a progress dialog; only a
     * non-empty phone turns on the delivery link.
     */
    private void getAgentContactIndia() {
        RestClient.getInstance(this).getCommonService().agentContactIndia(new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse response, Response response2) {

                if (response.getStatus().equalsIgnoreCase("success")) {
                    User user = response.getUser();
                    agentPhoneIndia = user.getUserPhone();
                    agentWhatsAppContact = user.getUserWhatsAp();
                    contactAgentTextFromServer = user.getUserName();
                    if (!agentPhoneIndia.isEmpty())
                        setDeliveryText();
                } else
                    Toast.makeText(BookDetailActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(BookDetailActivity.this,
                        getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both callbacks are empty, so the upload's result has no effect on the screen.
     */
    private void sendCallerDetailsToServer() {
        RestClient.getInstance(BookDetailActivity.this)
                .getCommonService()
                .uploadCallerDetails(bookId, preferenceManager.getIntData("USER_ID"),
                        new Callback<String>() {
                            @Override
                            public void success(String status, Response response2) {
                            }

                            @Override
                            public void failure(RetrofitError error) {
                            }

                        });
    }


    /**
     * Shows the agent link and sets up its click handling. With a saved mobile number, a tap
     * reports the call and opens TransparentActivity. With only a non-zero user id, it opens
     * login. Otherwise it opens registration for result code 1, tagged FROM_CALL_FOR_DELIVERY.
     */
    private void setDeliveryText() {
        binding.txtContactAgent.setVisibility(View.VISIBLE);

        binding.txtContactAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (preferenceManager.getBooleanData("IS_MOBILE_SAVED")) {
                    sendCallerDetailsToServer();
                    Intent i = new Intent(BookDetailActivity.this, TransparentActivity.class);
                    i.putExtra("phone", agentPhoneIndia);
                    i.putExtra("whatsapp", agentWhatsAppContact);
                    i.putExtra("bookId", binding.txtBookId.getText().toString());
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                } else if(preferenceManager.getIntData("USER_ID")!=0){
                    Intent intent = new Intent(BookDetailActivity.this, SMBLoginActivity.class);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(BookDetailActivity.this, NeedtoRegisterAcitivity.class);
                    intent.putExtra("FROM_REGISTER", Constant.FROM_CALL_FOR_DELIVERY);
                    startActivityForResult(intent, 1);
                }
            }
        });

        // The server-supplied name is underlined across its full length; without it the
        // contact_agent_mumbai string is shown.
        if (contactAgentTextFromServer != null) {
            SpannableString content = new SpannableString(contactAgentTextFromServer);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            binding.txtContactAgent.setText(content);
        } else {
            binding.txtContactAgent.setText(getResources().getString(R.string.contact_agent_mumbai));
        }
    }

    /**
     * Asks for confirmation first. Yes opens the report screen only when the network is connected,
     * and otherwise shows the no-internet toast; No just closes the dialog.
     */
    private void sendSpamReport() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.spam_dialog_message).setTitle(R.string.spam_dialog_title);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (Util.isNetworkConnected(BookDetailActivity.this))
                    callBookReportAPI();
                else
                    Toast.makeText(BookDetailActivity.this, getResources().getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Reads book fields; book is set because this is reachable only through the listener attached
     * in setBookDetails.
     */
    private void callBookReportAPI() {
        Intent reportIntent = new Intent(BookDetailActivity.this, ReportActivity.class);
        reportIntent.putExtra("bookId", book.getBookId());
        reportIntent.putExtra("userId", book.getUserId());
        reportIntent.putExtra("reportType", "book");
        startActivity(reportIntent);
    }

    /**
     * Wraps the base context with ViewPump so that view inflation in this activity passes through
     * ViewPump.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Any exception from showing is swallowed. Because the assignment then never happens, the
     * field keeps its earlier dialog reference.
     */
    private void showProgressDialog() {
        try {
            progressDialog = ProgressDialog.show(this, "", "Please wait...");
        } catch (Exception e) {

        }
    }

    /**
     * The null and isShowing checks let this run after a failed show or a second time without
     * effect; exceptions are ignored.
     */
    private void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Without the CALL_PHONE permission it asks for it, and the answer arrives in
     * onRequestPermissionsResult; with the permission it goes straight to phoneClick.
     */
    private void requestCallPermission() {
        if (ContextCompat.checkSelfPermission(BookDetailActivity.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_CALL_PHONE);
        } else {
            phoneClick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only this request code is handled; any other code gets just the superclass call.
            case MY_PERMISSIONS_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    phoneClick();
                } else {
                    Toast.makeText(BookDetailActivity.this, "Please set the permission to call the seller",
                            Toast.LENGTH_LONG).show();
                }
                return;
            }

        }
    }

    /**
     * Shows the confirmation dialog and then registers its result listener; a result of 1 deletes
     * the book whose id was passed in.
     */
    private void showDeleteDialog(int bookId) {
        final DeleteDialog deleteDialog = new DeleteDialog(BookDetailActivity.this, R.style.DialogTheme);
        deleteDialog.show();
        deleteDialog.setDialogResult(new DeleteDialog.OnMyDialogResult() {
            @Override
            public void finish(int result) {
                if (result == 1) {
                    deleteBook(bookId);
                }
            }
        });
    }

    /**
     * Here the response body is a plain string compared to "success"; either way the outcome is
     * only a toast and the activity stays open.
     */
    private void deleteBook(int bookId) {
        showProgressDialog();
        RestClient.getInstance(this).getCommonService().deleteBook(bookId, new Callback<String>() {
            @Override
            public void success(String response, Response response2) {
                dismissProgressDialog();
                if (response.equalsIgnoreCase("success")) {
                    Toast.makeText(BookDetailActivity.this, "Book deleted successfully", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(BookDetailActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                Toast.makeText(BookDetailActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

}

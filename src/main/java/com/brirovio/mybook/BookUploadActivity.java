/*
 * Runs a two-page form that adds a new book listing or edits an existing one, then posts the book
 * as JSON to the server. onCreate requests the category list from the server. If the intent
 * carries a "book" extra, it fills the views from that book and switches to edit mode. The first
 * page takes name and category, and Next opens the second page for condition, price option, price
 * and cover. Done runs verifyBookDetails, which leads to callBookInsertAPI or callBookUpdateAPI. A
 * cover is either a camera or gallery photo, kept as a local path and generated name in s3Transfer
 * and uploaded in the background, or an Open Library cover address kept in imageISBNURL.
 */
package com.brirovio.mybook;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.databinding.ActivityBookUploadBinding;
import com.brirovio.mybook.listners.SelectImageDialogListener;
import com.brirovio.mybook.network.LibraryRestClient;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.utils.Util;
import com.brirovio.mybook.vo.AddBookResponse;
import com.brirovio.mybook.vo.Book;
import com.brirovio.mybook.vo.ISBNAuthorDataResponse;
import com.brirovio.mybook.vo.ISBNDataResponse;
import com.brirovio.mybook.vo.S3Transfer;
import com.squareup.picasso.Picasso;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Handles view clicks, category spinner selection, the image-source dialog callback
 * (onReturnValue) and spell-checker callbacks.
 */
public class BookUploadActivity extends AppCompatActivity implements
        View.OnClickListener, AdapterView.OnItemSelectedListener, SelectImageDialogListener,
        SpellCheckerSession.SpellCheckerSessionListener{
    /**
     * Animations for switching pages: slideEnter and slideExit move forward to the final page, and
     * slideFromLeft and slideToRight move back to the initial page.
     */
    private Animation slideEnter, slideExit, slideFromLeft, slideToRight;
    private ActivityBookUploadBinding binding;
    /**
     * 2 means no condition is chosen yet; verifyBookDetails rejects the form until a radio button
     * or an edited book sets a real value.
     */
    private int conditionVariable = 2;
    /**
     * 4 means no price option is chosen yet; verifyBookDetails rejects the form while it stays 4.
     */
    private int priceOptionVariable = 4;
    /**
     * 100 means no category is chosen, and Next refuses to advance while it holds. Otherwise it is
     * the spinner position, which is also sent as the book's category id.
     */
    private int categoryId = 100;
    /**
     * These request codes tell results apart in onActivityResult: gallery pick, camera capture,
     * and the return from ImageEditActivity.
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_CAMERA = 3;
    private final int REQUEST_CODE_EDIT_IMAGE = 2;
    /**
     * MediaStore entry created just before the camera starts; the camera writes into it, and
     * onActivityResult reads the photo's file path from it.
     */
    private Uri mCapturedImageURI;
    private SharedPreferenceManager preferenceManager;
    /**
     * Ties the storage permission request to its result in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_STORAGE_READ = 112;
    /**
     * One Book instance filled by both sendBookToServer and callBookUpdateAPI just before
     * serialising; fields that one path does not set keep any value set by an earlier attempt.
     */
    private final Book book = new Book();
    /**
     * True when the intent carried a book to edit; it changes the heading, the spinner
     * preselection, the cover requirement and which API is called.
     */
    private boolean isEditable = false;
    private Book bookToEdit;
    /**
     * Holds the local path and upload name of a photo chosen in this session; a null path means no
     * new photo.
     */
    private S3Transfer s3Transfer;
    private ProgressDialog progressDialog;
    private boolean isFinalLayoutVisible = false;
    /**
     * False until the spinner's first onItemSelected callback, which is skipped.
     */
    private boolean isCategorySelected;
    /**
     * Cover address built from an ISBN. When set, it counts as a cover in verifyBookDetails and is
     * sent as the book image instead of the photo address. A new camera photo clears it.
     */
    private String imageISBNURL;
    /**
     * Category names from the server; an entry's index is the category id the form uses.
     */
    String[] categoryArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_base));
        binding = ActivityBookUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // s3Transfer starts empty, so verifyBookDetails sees no photo until one is chosen.
        s3Transfer = new S3Transfer();
        setUpClickListeners();
        // The preference manager has to exist before checkForLocation and the category callback,
        // which both read or write preferences.
        preferenceManager = new SharedPreferenceManager(this);
        checkForLocation();
        // The category request is asynchronous, so the spinner is usually filled after the rest of
        // onCreate has run.
        getAllCategories();
        Intent intent = getIntent();
        // A "book" extra switches the screen to edit mode and prefills every field from it.
        bookToEdit = (Book) intent.getSerializableExtra("book");
        if (bookToEdit != null) {
            isEditable = true;
            setEditableBookToViews(bookToEdit);
        } else {
            isEditable = false;
        }
        // the heading depends on isEditable, so it is set once that is known
        setHeader();
        slideEnter = AnimationUtils.loadAnimation(this, R.anim.enter);
        slideExit = AnimationUtils.loadAnimation(this, R.anim.exit);
        slideFromLeft = AnimationUtils.loadAnimation(this, R.anim.enter_from_left);
        slideToRight = AnimationUtils.loadAnimation(this, R.anim.exit_to_right);
    }

    private void setUpGoogleScanner() {
    }

    /**
     * Builds the large-size Open Library cover address for the ISBN and keeps it in imageISBNURL
     * so it becomes the book's image. It then loads the cover into the view, with a loader
     * placeholder and an error image.
     */
    private void setImageWithISBNUrl(String isbnNo) {
        imageISBNURL = "https://covers.openlibrary.org/b/isbn/" + isbnNo + "-L.jpg";
        Picasso.with(BookUploadActivity.this)
                .load(imageISBNURL)
                .placeholder(R.drawable.loader)
                .error(R.drawable.image_error)
                .into(binding.imageBook);
    }

    /**
     * Each registered view is dispatched by id in onClick.
     */
    private void setUpClickListeners() {
        binding.btnDone.setOnClickListener(this);
        binding.imageBook.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.imageScanner.setOnClickListener(this);
    }

    /**
     * Prompts only while no location is saved and the stored decline counter is at most 2; each
     * "No" adds one, so the prompt stops once the counter reaches 3.
     */
    private void checkForLocation() {
        if (!preferenceManager.getBooleanData("IS_LOCATION_SAVED") &&
                preferenceManager.getIntData("ENABLE_LOCATION_COUNT_BOOK_ADD") <= 2) {
            showLocationAlertDialog();
        }
    }

    /**
     * "Enable Now" opens the app settings and closes this screen; "No" only records the refusal.
     */
    private void showLocationAlertDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(R.string.message_text_books)
                .setTitle(R.string.message_title);
        dialogBuilder.setPositiveButton("Enable Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveResponseToPreferences();
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Increments the decline counter that checkForLocation compares against 2.
     */
    private void saveResponseToPreferences() {
        int countLocation = preferenceManager.getIntData("ENABLE_LOCATION_COUNT_BOOK_ADD");
        countLocation++;
        preferenceManager.setIntData("ENABLE_LOCATION_COUNT_BOOK_ADD", countLocation);
    }

    /**
     * Opens the system details page for this package, then finish() closes the form, so anything
     * already entered is dropped.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
        finish();
    }

    private void getAllCategories() {
        getAllCategoriesServer();
    }

    /**
     * On success, stores the array, caches it as JSON under "CATEGORIES" and binds it to the
     * spinner. On failure, closes the activity, because no category can be picked without the
     * list.
     */
    private void getAllCategoriesServer() {
        RestClient.getInstance(this).
                getCommonService().getAllCategories(new Callback<String[]>() {
                    @Override
                    public void success(String[] stringList, Response response) {
                        categoryArray = stringList;
                        Gson gson = new Gson();
                        String responseToJson = gson.toJson(stringList);
                        preferenceManager.setStringData("CATEGORIES", responseToJson);
                        setcategorySpinnerAdapter();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(BookUploadActivity.this, "Server not responding, please try again later",
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * Checks only the read permission but requests read and write together; if read is already
     * granted, the camera starts at once.
     */
    private void requestStoragePermissionForMarshmallow() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                READ_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_STORAGE_READ);
        } else {
            uploadImageFromCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_STORAGE_READ: {
                // Only the first result decides, which is the write permission by the request
                // order. A denial shows a hint and does not start the camera.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    uploadImageFromCamera();
                } else {
                    Toast.makeText(this, "Please set the storage permission to upload book cover photo",
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }


    private void setcategorySpinnerAdapter() {
        // Binds the category names to the spinner. The listener is attached after the adapter and
        // selection, and onItemSelected skips its first callback, so the initial selection does
        // not overwrite categoryId.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, categoryArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerCategory.setAdapter(spinnerArrayAdapter);
        // the edited book's category is selected once the spinner has the list to show it from
        if (isEditable) {
            binding.spinnerCategory.setSelection(categoryId);
        }
        binding.spinnerCategory.setOnItemSelectedListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Fills the form from the book being edited. Copying condition, price option and category into
     * the fields at the end lets verifyBookDetails pass without the user touching the radio
     * buttons or spinner.
     */
    private void setEditableBookToViews(Book book) {
        binding.editName.setText(book.getName());
        binding.editPrice.setText(book.getPrice());
        binding.editEdition.setText(book.getEdition());
        binding.editDesc.setText(book.getDesc());
        binding.editMRP.setText(book.getMrp());
        binding.editAuthor.setText(book.getAuthor());
        // The category id doubles as the spinner position, the same mapping onItemSelected uses.
        // The list usually comes later; setcategorySpinnerAdapter selects it again then.
        binding.spinnerCategory.setSelection(book.getCategoryId());
        Picasso.with(this).load(book.getImage())
                .placeholder(R.drawable.loader).error(R.drawable.image_error)
                .into(binding.imageBook);
        // Any condition other than new checks the old radio button.
        if (book.getCondition() == Constant.BOOK_CONDITION_NEW) {
            RadioButton radioButton = findViewById(R.id.radio_new);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = findViewById(R.id.radio_old);
            radioButton.setChecked(true);
        }
        if (book.getPriceOption() == Constant.PRICE_OPTION_FREE) {  // {Free, /buy, /rent }

            RadioButton radioButton = findViewById(R.id.radio_free);
            radioButton.setChecked(true);

        } else if (book.getPriceOption() == Constant.PRICE_OPTION_RENT) {
            RadioButton radioButton = findViewById(R.id.radio_rent);
            radioButton.setChecked(true);
        } else if (book.getPriceOption() == Constant.PRICE_OPTION_SHARE) {
            RadioButton radioButton = findViewById(R.id.radio_sell);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = findViewById(R.id.radio_sell);
            radioButton.setChecked(true);


        }

        conditionVariable = book.getCondition();
        priceOptionVariable = book.getPriceOption();
        categoryId = book.getCategoryId();

    }

    /**
     * Inflates a custom header into the toolbar; the heading reads edit or add depending on
     * isEditable. The right icon is made INVISIBLE, so it keeps its space in the header.
     */
    private void setHeader() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        View header = getLayoutInflater().inflate(R.layout.actionbar_view, null);
        toolbar.addView(header);
        TextView title = header.findViewById(R.id.heading);
        if (isEditable) {
            title.setText("Edit book");
        } else {
            title.setText("Add book");
        }
        ImageView right_img = header.findViewById(R.id.iconRight);
        right_img.setVisibility(View.INVISIBLE);
    }

    /**
     * Closes the screen directly, without the confirmation dialog that onBackPressed shows.
     */
    public void onClickBack(View v) {
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
            // Back and the scanner icon both return to the first page: the final page slides out
            // to the right, the initial page slides in from the left, and only Next and the
            // scanner stay visible.
            case R.id.imageScanner:
                binding.booksLayoutFinal.setVisibility(View.GONE);
                binding.booksLayoutFinal.startAnimation(slideToRight);
                binding.booksLayoutInitial.setVisibility(View.VISIBLE);
                binding.booksLayoutInitial.startAnimation(slideFromLeft);
                isFinalLayoutVisible = false;
                binding.btnBack.setVisibility(View.GONE);
                binding.btnDone.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
                binding.imageScanner.setVisibility(View.VISIBLE);
                binding.textScanHeading.setVisibility(View.VISIBLE);
                break;
            case R.id.btnNext:
                // Next needs a non-blank name and a category other than the 100 sentinel before it
                // shows the second page, where Back and Done appear.
                if (binding.editName.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please enter book name", Toast.LENGTH_SHORT).show();
                } else if (categoryId == 100) {
                    Toast.makeText(this, "Please select category", Toast.LENGTH_SHORT).show();
                } else {

                    binding.booksLayoutInitial.setVisibility(View.GONE);
                    binding.booksLayoutInitial.startAnimation(slideExit);
                    binding.booksLayoutFinal.setVisibility(View.VISIBLE);
                    binding.booksLayoutFinal.startAnimation(slideEnter);
                    isFinalLayoutVisible = true;
                    binding.btnBack.setVisibility(View.VISIBLE);
                    binding.btnDone.setVisibility(View.VISIBLE);
                    binding.btnNext.setVisibility(View.GONE);
                    binding.imageScanner.setVisibility(View.GONE);
                    binding.textScanHeading.setVisibility(View.GONE);

                }
                break;
            case R.id.btnDone:
                // Done needs a network connection before validation, because every accepted form
                // ends in a server call.
                if (Util.isNetworkConnected(this)) {
                    verifyBookDetails();
                } else {
                    Toast.makeText(this, "Please check your network connection and try again",
                            Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.imageBook:
                // Above API level R, the camera starts without a storage permission request; on R
                // and below, the permission is requested first.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    uploadImageFromCamera();
                } else {
                    requestStoragePermissionForMarshmallow();
                }
                break;
        }
    }


    /**
     * Creates an empty MediaStore image entry and asks the camera to write into it; the result
     * arrives as REQUEST_CODE_CAMERA. Each call creates a new entry and replaces
     * mCapturedImageURI.
     */
    private void uploadImageFromCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "pic.jpg");
        mCapturedImageURI = getContentResolver().insert(MediaStore.Images.Media
                .EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Opens the gallery picker; the chosen image comes back as REQUEST_CODE_GALLERY.
     */
    private void uploadImageFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_GALLERY);
    }

    /**
     * Checks run in order and stop at the first failure: condition, price option, price for sell
     * (1) or rent (2), then a cover. Free books (0) need no price, and either a taken photo or an
     * ISBN cover satisfies the cover check; an edited book may keep its cover.
     */
    private void verifyBookDetails() {
        System.out.println("alex price option" + priceOptionVariable + "condition" + conditionVariable);
        if (conditionVariable == 2) {
            Toast.makeText(this, "Please select book condition", Toast.LENGTH_SHORT).show();
        } else if (priceOptionVariable == 4) {
            Toast.makeText(this, "Please select price options", Toast.LENGTH_SHORT).show();
        } else if (binding.editPrice.getText().toString().trim().equalsIgnoreCase("") && priceOptionVariable == Constant.PRICE_OPTION_SELL) {
            Toast.makeText(this, "Please enter book price", Toast.LENGTH_SHORT).show();
        } else if (binding.editPrice.getText().toString().trim().equalsIgnoreCase("") && priceOptionVariable == Constant.PRICE_OPTION_RENT) {
            Toast.makeText(this, "Please enter book price", Toast.LENGTH_SHORT).show();
        } else if (s3Transfer.getImagePath() == null && imageISBNURL == null && !isEditable) {
            Toast.makeText(this, "Please add book cover photo", Toast.LENGTH_SHORT).show();
        } else {
            // In edit mode, a new photo, if any, is handed to a background upload, and the update
            // request is then built and sent on this thread.
            if (isEditable) {
                uploadImageOnEdit();
                callBookUpdateAPI();
            } else {
                callBookInsertAPI();
            }

        }

    }

    /**
     * Copies form values into the shared book and keeps the edited book's id. A free book is sent
     * with price "0", whatever the price field holds.
     */
    private void callBookUpdateAPI() {
        book.setBookId(bookToEdit.getBookId());
        book.setName(binding.editName.getText().toString().trim());
        book.setAuthor(binding.editAuthor.getText().toString().trim());
        book.setCondition(conditionVariable);
        book.setPublisher("");
        book.setDesc(binding.editDesc.getText().toString().trim());
        book.setMrp(binding.editMRP.getText().toString().trim());
        if (priceOptionVariable == Constant.PRICE_OPTION_FREE) {
            book.setPrice("0");
        } else {
            book.setPrice(binding.editPrice.getText().toString().trim());
        }
        book.setPriceOption(priceOptionVariable);
        book.setCategoryId(categoryId);
        book.setEdition(binding.editEdition.getText().toString().trim());

        // Without a new photo, the book keeps its old image. With one, an ISBN cover address, if
        // set, takes precedence over the photo's address.
        if (s3Transfer.getImagePath() == null) {
            book.setImage(bookToEdit.getImage());
        } else {
            if(imageISBNURL==null){
                book.setImage("https://images.example/books/" + s3Transfer.getImageName());
            }else{
                book.setImage(imageISBNURL);
            }

        }
        // Gson serialises the book, and the text is sent as a raw UTF-8 body typed
        // application/json.
        Gson gson = new Gson();
        String jsonString = gson.toJson(book);
        System.out.println("alex book json" + jsonString);
        TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonString.getBytes(StandardCharsets.UTF_8));
        // The progress dialog covers the form until either callback dismisses it.
        showProgressDialog();
        RestClient.getInstance(this).getCommonService().updateBook(typedByteArray, new Callback<AddBookResponse>() {
            @Override
            public void success(AddBookResponse addBookResponse, Response response) {
                dismissProgressDialog();
                System.out.println("alex success");
                // Only a "success" status, in any letter case, closes the screen. Any other
                // status, or a transport failure, leaves the form open with the server error
                // message so the user can retry.
                if (addBookResponse.getStatus().equalsIgnoreCase("success")) {
                    Toast.makeText(BookUploadActivity.this, "Your book is updated successfully", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(BookUploadActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                System.out.println("alex fail");
                Toast.makeText(BookUploadActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uploads only when a new photo path exists.
     */
    private void uploadImageOnEdit() {
        if (s3Transfer.getImagePath() != null) {
            sendPhotoToS3();
        }
    }

    /**
     * For a new book, a photo, if any, is uploaded in the background, and the book is posted right
     * after the upload task starts.
     */
    private void callBookInsertAPI() {
        if (s3Transfer.getImagePath() != null) {
            sendPhotoToS3();
        }
        sendBookToServer();
    }

    /**
     * Fills the shared book from the form, using the stored user id. The image is the ISBN cover
     * address when set, otherwise the address built from the photo's generated name;
     * verifyBookDetails ensures a new book has one of the two.
     */
    private void sendBookToServer() {
        book.setUserId(preferenceManager.getIntData("USER_ID"));
        book.setName(binding.editName.getText().toString().trim());
        book.setAuthor(binding.editAuthor.getText().toString().trim());
        book.setCondition(conditionVariable);
        book.setMrp(binding.editMRP.getText().toString().trim());
        book.setDesc(binding.editDesc.getText().toString().trim());
        book.setPublisher("");
        if (priceOptionVariable == Constant.PRICE_OPTION_FREE) {
            book.setPrice("0");
        } else {
            book.setPrice(binding.editPrice.getText().toString().trim());
        }
        book.setPriceOption(priceOptionVariable);
        book.setCategoryId(categoryId);
        book.setEdition(binding.editEdition.getText().toString().trim());
        if(imageISBNURL==null){
            book.setImage("https://images.example/books/" + s3Transfer.getImageName());
        }else{
            System.out.println("alex isbn url"+imageISBNURL);
            book.setImage(imageISBNURL);
        }

        Gson gson = new Gson();
        String book_json = gson.toJson(book);
        System.out.println("alex book json" + book_json);
        TypedByteArray typedByteArray = new TypedByteArray("application/json", book_json.getBytes(StandardCharsets.UTF_8));
        showProgressDialog();
        RestClient.getInstance(this).getCommonService().addBook(typedByteArray, new Callback<AddBookResponse>() {
            @Override
            public void success(AddBookResponse addBookResponse, Response response) {
                dismissProgressDialog();
                System.out.println("alex success");
                if (addBookResponse.getStatus().equalsIgnoreCase("success")) {
                    preferenceManager.setBooleanData("isBookAdded", true);
                    Toast.makeText(BookUploadActivity.this, "Congrats!!You have successfully uploaded your book. You can check your uploaded book in MY BOOKS section", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(BookUploadActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                System.out.println("alex fail");
                Toast.makeText(BookUploadActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs UploadToS3 on the shared thread pool rather than AsyncTask's serial executor, so it
     * does not queue behind other tasks; the string argument is not read.
     */
    private void sendPhotoToS3() {
        System.out.println("alex uploading s3");
        new UploadToS3().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Callback from the image source dialog: 0 opens the gallery, and any other value opens the
     * camera.
     */
    @Override
    public void onReturnValue(int value) {
        if (value == 0) {
            uploadImageFromGallery();
        } else {
            uploadImageFromCamera();
        }
    }

    /**
     * Reads the photo path and name from s3Transfer when the task runs, so it uploads whatever
     * s3Transfer holds at that moment.
     */
    class UploadToS3 extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... string) {
            return uploadOnS3(s3Transfer.getImagePath(),
                    s3Transfer.getImageName());
        }

    }

    /**
     * Uploads the file at imagePath to the books image address ending in imageName. Returns the
     * name when Util.putFile reports success, otherwise an empty string.
     */
    private String uploadOnS3(String imagePath, String imageName) {
        return Util.putFile("https://images.example/books/" + imageName, imagePath) ? imageName : "";
    }

    /**
     * Only the variable assignment depends on checked; the price field's hint and enabled state
     * change on every click. Free disables the price field, because a free book is always sent
     * with price "0".
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radio_free:
                if (checked)
                    // Books are free
                    priceOptionVariable = Constant.PRICE_OPTION_FREE;

                binding.editPrice.setHint("0");
                binding.editPrice.setEnabled(false);
                break;
            case R.id.radio_rent:
                if (checked)
                    // Rent books
                    priceOptionVariable = Constant.PRICE_OPTION_RENT;

                binding.editPrice.setHint("Please enter price per month");
                binding.editPrice.setEnabled(true);
                break;
            case R.id.radio_sell:
                if (checked)
                    // Sell books
                    priceOptionVariable = Constant.PRICE_OPTION_SELL;

                binding.editPrice.setHint("Please enter book price");
                binding.editPrice.setEnabled(true);
                break;
            // Condition buttons only set conditionVariable, which replaces the unset value 2.
            case R.id.radio_new:
                if (checked)
                    // New Book
                    conditionVariable = Constant.BOOK_CONDITION_NEW;
                break;
            case R.id.radio_old:
                if (checked)
                    // Old Book
                    conditionVariable = Constant.BOOK_CONDITION_OLD;
                break;
        }
    }

    /**
     * The first callback, which comes from the spinner's initial selection after the listener is
     * set, only flips isCategorySelected. Later ones store the position as categoryId; picking the
     * fourth entry sets it to 3.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(isCategorySelected) {
            categoryId = position;
            System.out.println("alex category onItemSelected" + categoryId);
        }
        isCategorySelected = true;

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        System.out.println("alex category onNothingSelected");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == RESULT_OK) {
                // A new camera photo replaces any ISBN cover, so the photo is what gets uploaded
                // and sent.
                imageISBNURL=null;
                String imagePath = getRealPathFromURI(mCapturedImageURI);
                // Reads the EXIF rotation so the decoded preview is upright, scaled down toward
                // 300 wide by 600 high.
                int rotate = getCameraPhotoOrientation(getApplicationContext(), imagePath);
                Bitmap bitmap = decodeSampledBitmapFromResource(imagePath, 300, 600, rotate);
                // The scaled bitmap, not the full camera photo, is written out, and that file is
                // what gets uploaded.
                String uploadBitmapPath = saveBitmapAndGetImagePath(bitmap);
                binding.imageBook.setImageBitmap(bitmap);
                s3Transfer.setImagePath(uploadBitmapPath);
                // The upload name is the user id, an underscore, the current time in milliseconds
                // and the file's extension. User 42 with a .jpg file gives "42_<millis>.jpg", so
                // each photo gets a fresh name.
                s3Transfer.setImageName(preferenceManager.getIntData("USER_ID") + "_" +
                        new Date().getTime() + "." +
                        uploadBitmapPath.substring(uploadBitmapPath.lastIndexOf(".") + 1));
            }
        } else if (requestCode == REQUEST_CODE_EDIT_IMAGE) {
            if (resultCode == RESULT_OK) {
                // ImageEditActivity returns the edited file path under "bitmapPath"; the file is
                // decoded at full size for the preview.
                String imagePath = data.getStringExtra("bitmapPath");
                System.out.println("alex upload path back" + imagePath);
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                binding.imageBook.setImageBitmap(bitmap);
                s3Transfer.setImagePath(imagePath);
                // Same naming scheme as the camera branch, with the extension taken from the
                // edited file.
                s3Transfer.setImageName(preferenceManager.getIntData("USER_ID") + "_" +
                        new Date().getTime() + "." +
                        imagePath.substring(imagePath.lastIndexOf(".") + 1));

            }
        } else if (requestCode == REQUEST_CODE_GALLERY) {
            if (resultCode == RESULT_OK) {
                Uri selectedImageUri = null;
                try {
                    // Resolves the picked item's file path through the DATA column, then hands
                    // that path to ImageEditActivity; the edited result comes back as
                    // REQUEST_CODE_EDIT_IMAGE.
                    selectedImageUri = data.getData();
                    String[] projection = new String[]{MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media._ID};
                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                    // Only the first row is read, since the URI names one picked item.
                    cursor.moveToFirst();
                    String imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    // A null or empty path means the picked item has no file behind it, so the
                    // user is told the image can't be used.
                    if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
                        Intent imageINTENT = new Intent(BookUploadActivity.this, ImageEditActivity.class);
                        imageINTENT.putExtra("ImagePath", imagePath);
                        startActivityForResult(imageINTENT, REQUEST_CODE_EDIT_IMAGE);
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.UNDEFINED_IMAGE)
                                , Toast.LENGTH_LONG).show();
                    }
                    cursor.close();
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                    Toast.makeText(this, getResources().getString(R.string.OUT_OF_MEMORY_MSG)
                            , Toast.LENGTH_LONG).show();
                } catch (NullPointerException exception) {
                    exception.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * With a URI, returns the DATA column of its row. With null, walks every external image
     * ordered oldest first and keeps the last path, so it returns the most recently added image.
     * It stays "" when that query yields no rows.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = "";
        if (null == contentUri) {
            String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.ImageColumns.ORIENTATION};
            Cursor imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    proj, MediaStore.Images.Media.DATE_ADDED, null, "date_added ASC");
            if (imagecursor != null && imagecursor.moveToFirst()) {
                do {
                    int dataColumn = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    res = Uri.parse(imagecursor.getString(dataColumn)).toString();
                } while (imagecursor.moveToNext());
                imagecursor.close();
            }
        } else {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            res = cursor.getString(column_index);
            cursor.close();
        }
        return res;
    }

    /**
     * Looks up an ISBN. A response without an error fills the cover, the name and the description
     * (from the subtitle), then fetches the first listed author. A response with an error, or a
     * failed call, shows a not-found message.
     */
    private void getBookDetailsFromISBN(String isbnNo){
        showProgressDialog();
        LibraryRestClient.getInstance(this).getCommonService().
                getOpenLibraryBookDetails(isbnNo,new Callback<ISBNDataResponse>() {
            @Override
            public void success(ISBNDataResponse isbnDataResponse, Response response) {
                dismissProgressDialog();
                if(isbnDataResponse.getError()==null){
                    setImageWithISBNUrl(isbnNo);
                    System.out.println("alex book data"+isbnDataResponse.getTitle());
                    binding.editName.setText(isbnDataResponse.getTitle());
                    binding.editDesc.setText(isbnDataResponse.getSubtitle());
                    // Authors are optional; without them the author field keeps its current text.
                    if(isbnDataResponse.getAuthors() !=null &&
                            isbnDataResponse.getAuthors().size()>0){
                        String authorKey = isbnDataResponse.getAuthors().get(0).getKey();
                        getAuthorDetailsFromBook(authorKey);
                    }

                }else{
                    Toast.makeText(BookUploadActivity.this ,
                            getResources().getString(R.string.isbn_book_not_found),Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                Toast.makeText(BookUploadActivity.this ,
                        getResources().getString(R.string.isbn_book_not_found),Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Drops the key's first character before the request. On success the author field is filled;
     * on failure it is left unchanged.
     */
    private void getAuthorDetailsFromBook(String authorKey){
        LibraryRestClient.getInstance(this).getCommonService().
                getOpenLibraryAuthorDetails(authorKey.substring(1),new Callback<ISBNAuthorDataResponse>() {
                    @Override
                    public void success(ISBNAuthorDataResponse isbnAuthorDataResponse, Response response) {
                        System.out.println("alex author data"+isbnAuthorDataResponse.getName());
                        binding.editAuthor.setText(isbnAuthorDataResponse.getName());
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }



    /**
     * Yes closes the form and drops its data; No only dismisses the dialog.
     */
    private void showBackAlertDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        dialogBuilder.setMessage("Are you sure you want to go back?");
        dialogBuilder.setPositiveButton("Yes", (dialogInterface, i) -> finish());
        dialogBuilder.setNegativeButton("No", (dialogInterface, i) -> {
            //Do Nothing
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Exceptions while showing are swallowed, for example when the window can no longer host
     * dialogs, and progressDialog then keeps its previous value.
     */
    private void showProgressDialog(){
        try{
            progressDialog = ProgressDialog.show(BookUploadActivity.this,"", "Please wait...");
        }catch (Exception e){

        }

    }

    /**
     * Does nothing when no dialog was shown or it is already closed; exceptions from dismiss are
     * swallowed.
     */
    private void dismissProgressDialog(){
        try{
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }catch (Exception e){

        }
    }

    /**
     * Back asks for confirmation instead of leaving at once, because leaving drops the entered
     * data.
     */
    @Override
    public void onBackPressed() {
        showBackAlertDialog();
    }


    @Override
    public void onGetSuggestions(SuggestionsInfo[] results) {
    }

    @Override
    public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
    }


    /**
     * Writes the bitmap as a quality-100 JPEG to one fixed file in internal storage, so each
     * capture overwrites the last. The path is returned even if writing fails; the error is only
     * logged.
     */
    private String saveBitmapAndGetImagePath(Bitmap bitmap) {
        File internalDir = getApplicationContext().getFilesDir();
        File file = new File(internalDir, "VSAppLeft.jpg");
        System.out.println("alex upload bitmap width"+bitmap.getWidth());
        try {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
        }
        return file.getAbsolutePath();
    }


    /**
     * Two-pass decode: the first pass reads only the size without allocating pixels, then the
     * image is decoded with the computed sample size and rotated if needed. A 1200 wide by 2400
     * high photo with required 300 by 600 gets sample size 4 and decodes to 300 by 600.
     */
    public Bitmap decodeSampledBitmapFromResource(String imagePath,
                                                  int reqWidth, int reqHeight, int rotate) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(imagePath, options);
        // Rotation builds a new filtered bitmap through a matrix. 90 or 270 degrees swaps width
        // and height, so a 600 by 300 decode becomes 300 by 600.
        if (rotate != 0) {
            int w = bm.getWidth();
            int h = bm.getHeight();

            Matrix mtx = new Matrix();
            mtx.postRotate(rotate);

            bm = Bitmap.createBitmap(bm, 0, 0, w, h, mtx, true);
        }
        return bm;

    }

    /**
     * Takes the smaller of the rounded height and width ratios, so the side with the smaller ratio
     * ends up near its required size and the other side stays larger. Returns 1 when both sides
     * already fit. For 3000 wide by 1000 high with required 300 by 600: the height ratio rounds
     * 1.67 to 2, the width ratio is 10, so the result is 2. The decoder may still reduce the value
     * to a power of two.
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Maps EXIF orientation to rotation degrees. Normal, flipped or unknown values give 0, and an
     * unreadable file also gives 0, so the image is then left unrotated.
     */
    private int getCameraPhotoOrientation(Context context, String imagePath) {
        int rotate = 0;
        try {
            File imageFile = new File(imagePath);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

            Log.i("RotateImage", "Exif orientation: " + orientation);
            Log.i("RotateImage", "Rotate value: " + rotate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

}

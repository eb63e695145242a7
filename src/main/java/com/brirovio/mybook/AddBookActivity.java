/*
 * Lets a user list a new book or edit one passed in the "book" intent extra, then sends it to the
 * server as JSON. The cover image takes this path: image tap, storage permission, a
 * gallery-or-camera dialog, ImageEditActivity, and finally onActivityResult, which stores the
 * edited file's path and an upload name in s3Transfer. The radio buttons and category spinner
 * write the condition, price option and category fields. verifyBookDetails checks those fields
 * against their starting sentinel values along with the text inputs. It then starts the S3 upload
 * on a background thread and posts the add or update request, which finishes the activity once the
 * server reports success.
 */
package com.brirovio.mybook;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.databinding.ActivityAddBookBinding;
import com.brirovio.mybook.dialogs.SelectImageDialog;
import com.brirovio.mybook.listners.SelectImageDialogListener;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.utils.Util;
import com.brirovio.mybook.vo.AddBookResponse;
import com.brirovio.mybook.vo.AmDataResponse;
import com.brirovio.mybook.vo.Book;
import com.brirovio.mybook.vo.S3Transfer;
import com.squareup.picasso.Picasso;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class AddBookActivity extends ActionBarParentActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener,SelectImageDialogListener{
    /**
     * Starts at 2, which verifyBookDetails reads as no condition picked; onRadioButtonClicked or
     * an edited book replaces it.
     */
    private int conditionVariable=2;
    /**
     * Starts at 4, which verifyBookDetails reads as no price option picked.
     */
    private int priceOptionVariable=4;
    /**
     * Holds the spinner position chosen in onItemSelected; 100 (never picked) and 0 are both
     * rejected by verifyBookDetails.
     */
    private int categoryId=100;
    /**
     * Request codes that onActivityResult uses to tell the gallery, camera and image-edit results
     * apart.
     */
    private final int REQUEST_CODE_GALLERY = 1, REQUEST_CODE_CAMERA = 3, REQUEST_CODE_EDIT_IMAGE = 2;
    /**
     * MediaStore row the camera writes into, kept so onActivityResult can resolve its file path.
     */
    private Uri mCapturedImageURI;
    /**
     * Shared between onActivityResult, which fills in the local path and upload name, and the
     * validation, upload and request-building steps that read them.
     */
    private S3Transfer s3Transfer;
    private ProgressDialog progressDialog;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_STORAGE_READ = 112;
    private SharedPreferenceManager preferenceManager;
    private ActivityAddBookBinding binding;
   String[] categoryArray;
    /**
     * One Book instance is reused for every insert or update; each request overwrites the fields
     * it sends before serializing.
     */
    private final Book book=new Book();
    private Book bookToEdit;
    /**
     * True when a book came in through the intent; it selects the update request, the "Edit book"
     * heading and lets the photo be skipped.
     */
    private boolean isEditable=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created and set as the content view before setUpViews and the other steps
        // that touch its views.
        binding=ActivityAddBookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpViews();
        // getAllCategories reads this manager, so it must be created first.
        preferenceManager= new SharedPreferenceManager(this);
        s3Transfer=new S3Transfer();
        getAmData();
        // The spinner adapter is set here, before setEditableBookToViews selects a position in it.
        getAllCategories();

        // A missing extra yields null, which keeps the screen in add mode.
        bookToEdit=(Book) getIntent().getSerializableExtra("book");
        if(bookToEdit!=null){
           isEditable=true;
           setEditableBookToViews(bookToEdit);
        }
        else{
            isEditable=false;
        }
        // the heading depends on isEditable, so it is set once that is known
        setHeader();

    }

    private final String channelId="SMB";
    /**
     * Posts a notification with the given title and body, always under id 1, so each call replaces
     * the previous one.
     */
    public void showNotification(Context context,String title,String body){
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // used for heads up notifications only in android version 8 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from API 26 on; creating one with the same id again just reuses it,
            // so this runs on every call.
            NotificationChannel channel =
                    new NotificationChannel("channel-01", "Channel Name",
                            NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel-01")    //Creates a new Builder with the specified Context and channel ID.
                .setSmallIcon(R.drawable.app_icon)  //Sets the small icon to use in the notification layouts.
                .setContentTitle(title)
                .setContentText(body);
        Notification myNotification = builder.build();
        // to show notification
        int notificationId = 1;
        manager.notify(notificationId, myNotification);


    }

    /**
     * Asks the server for its app-data response and prints the version key; the result is not
     * stored.
     */
    private void getAmData(){
        RestClient.getInstance(this).getCommonService().getAmDataFromServer(new Callback<AmDataResponse>() {
            @Override
            public void success(AmDataResponse amDataResponse, Response response) {
                String versionKey=amDataResponse.getVersion().getKey();
                amDataResponse.getVersion().getValue();
                System.out.println("diwanshu version code response"+versionKey);
            }

            @Override
            public void failure(RetrofitError error) {
                System.out.println("diwanshu update error");
            }
        });
    }



    /**
     * Only the Done button and the cover image are routed to onClick; the radio buttons go to
     * onRadioButtonClicked.
     */
    private void setUpViews() {
        binding.btnDone.setOnClickListener(this);
        binding.imageBook.setOnClickListener(this);
    }

    /**
     * Categories are cached in preferences under "CATEGORIES" as a JSON string array; Gson turns
     * that into categoryArray for the spinner.
     */
    private void getAllCategories(){

        Gson gson = new Gson();
        String json = preferenceManager.getStringData("CATEGORIES");
        Type type = new TypeToken<String[]>() {}.getType();
        this.categoryArray = gson.fromJson(json, type);
        this.setcategorySpinnerAdapter();
    }


    /**
     * Only READ_EXTERNAL_STORAGE is checked, but both storage permissions are requested; if read
     * access is already granted, the image-source dialog opens directly.
     */
    private void requestStoragePermissionForMarshmallow() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_STORAGE_READ);
        } else {
            new SelectImageDialog(this, this).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // grantResults follows the order of the request, so index 0 is the first permission that
        // was asked for.
        switch (requestCode) {
            case MY_PERMISSIONS_STORAGE_READ: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    new SelectImageDialog(this, this).show();
                } else {
                    Toast.makeText(this, "Please set the storage permission to upload book cover photo", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }

    /**
     * Spinner positions match categoryArray indexes, and onItemSelected stores the position as the
     * category id.
     */
    private void setcategorySpinnerAdapter(){
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item, categoryArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerCategory.setAdapter(adapter);
        binding.spinnerCategory.setOnItemSelectedListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so the views it inflates go through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Fills the form from the book being edited and copies its condition, price option and
     * category into the state fields, so validation passes without any new clicks.
     */
    private void setEditableBookToViews(Book bookToEdit){
        binding.editName.setText(bookToEdit.getName());
        binding.editPrice.setText(bookToEdit.getPrice());
        binding.editEdition.setText(bookToEdit.getEdition());
        binding.editDesc.setText(bookToEdit.getDesc());
        binding.editMRP.setText(bookToEdit.getMrp());
        binding.editAuthor.setText(bookToEdit.getAuthor());
        // The category id is used directly as the spinner position, the reverse of onItemSelected.
        binding.spinnerCategory.setSelection(bookToEdit.getCategoryId());
        Picasso.with(this)
                .load(bookToEdit.getImage())
                .placeholder(R.drawable.loader)
                .error(R.drawable.image_error)
                .into(binding.imageBook);
        if(bookToEdit.getCondition()==Constant.BOOK_CONDITION_NEW){
            ((RadioButton) findViewById(R.id.radio_new)).setChecked(true);
        }
        else{
            ((RadioButton) findViewById(R.id.radio_old)).setChecked(true);
        }
        // Both PRICE_OPTION_SHARE and any unknown option check the sell radio button.
        if(bookToEdit.getPriceOption()==Constant.PRICE_OPTION_FREE){
            ((RadioButton) findViewById(R.id.radio_free)).setChecked(true);
        }
        else if(bookToEdit.getPriceOption()==Constant.PRICE_OPTION_RENT){
            ((RadioButton) findViewById(R.id.radio_rent)).setChecked(true);
        }
        else if(bookToEdit.getPriceOption()==Constant.PRICE_OPTION_SHARE){
            ((RadioButton) findViewById(R.id.radio_sell)).setChecked(true);
        }
        else{
            ((RadioButton) findViewById(R.id.radio_sell)).setChecked(true);

        }

         // These fields are set directly because checking a radio button from code does not go
         // through onRadioButtonClicked.
         conditionVariable=bookToEdit.getCondition();
         priceOptionVariable=bookToEdit.getPriceOption();
         categoryId=bookToEdit.getCategoryId();


    }

    /**
     * Inflates the shared action bar layout into the toolbar; the right icon is set to INVISIBLE,
     * which still keeps its space in the layout.
     */
    private void setHeader() {

        Toolbar toolbar = findViewById(R.id.tool_bar);
        LayoutInflater mInflater = getLayoutInflater();
        View mCustomView = mInflater.inflate(R.layout.actionbar_view, null);
        toolbar.addView(mCustomView);
        TextView heading = mCustomView.findViewById(R.id.heading);
        if(isEditable){
            heading.setText("Edit book");
        }
        else{
            heading.setText("Add book");

        }

        ImageView view = mCustomView.findViewById(R.id.iconRight);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes a View so it fits the signature of a click handler; it just closes the screen.
     */
    public void onClickBack(View view) {
        finish();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                // Validation, and the requests that follow it, run only while a network connection
                // is reported.
                if(Util.isNetworkConnected(this)){
                    verifyBookDetails();
                }
                else{
                    Toast.makeText(this, "Please check your network connection and try again", Toast.LENGTH_SHORT).show();

                }
                break;

            case R.id.imageBook:
                requestStoragePermissionForMarshmallow();
                break;

        }

    }

    /**
     * Inserts an empty MediaStore image row and has the camera write into it, keeping its URI for
     * the REQUEST_CODE_CAMERA branch of onActivityResult.
     */
    private void uploadImageFromCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "pic.jpg");
        mCapturedImageURI = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void uploadImageFromGallery() {
        //for gallery
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * The checks run in order and stop at the first failure, which shows its toast. For example, a
     * free book with an empty price passes, because the price is only required for sell or rent.
     */
    private void verifyBookDetails(){
        if(binding.editName.getText().toString().trim().equalsIgnoreCase("")){
            Toast.makeText(this, "Please enter book name", Toast.LENGTH_SHORT).show();
            return;
        }
        if(binding.editAuthor.getText().toString().trim().equalsIgnoreCase("")){
            Toast.makeText(this, "Please enter book author name", Toast.LENGTH_SHORT).show();
            return;
        }
        if(binding.editEdition.getText().toString().trim().equalsIgnoreCase("")){
            Toast.makeText(this, "Please enter book edition", Toast.LENGTH_SHORT).show();
            return;
        }
        if(conditionVariable==2){
            Toast.makeText(this, "Please select book condition", Toast.LENGTH_SHORT).show();
            return;
        }

        if(priceOptionVariable==4){
            Toast.makeText(this, "Please select price options", Toast.LENGTH_SHORT).show();
            return;
        }


        // Position 0 counts as not chosen as well, so a category must be picked in the spinner.
        if(categoryId==100 || categoryId==0){
            Toast.makeText(this, "Please select category", Toast.LENGTH_SHORT).show();
            return;
        }

      if(binding.editPrice.getText().toString().trim().equalsIgnoreCase("") && priceOptionVariable==Constant.PRICE_OPTION_SELL){
            Toast.makeText(this, "Please enter book price", Toast.LENGTH_SHORT).show();
            return;
        }
        if(binding.editPrice.getText().toString().trim().equalsIgnoreCase("") && priceOptionVariable==Constant.PRICE_OPTION_RENT){
            Toast.makeText(this, "Please enter book price", Toast.LENGTH_SHORT).show();
            return;
        }
        // Edited books may skip the photo because they keep their stored image URL.
        if(s3Transfer.getImagePath()==null && !isEditable){ //IF IMAGE PATH is NULL; an edited book keeps its old image
            Toast.makeText(this, "Please add book cover photo", Toast.LENGTH_SHORT).show();
            return;
        }
      // In edit mode, the upload starts on a pool thread and the update request goes out right
      // after it without waiting; the image URL is built from the upload name alone.
      if(isEditable){
          uploadImageOnEdit();
          callBookUpdateAPI();
        }
      else{
          callBookInsertAPI();

        }

    }

    /**
     * Builds the update body from the form and the original book's id; unlike the insert, it sets
     * no user id.
     */
    private void callBookUpdateAPI(){
        book.setBookId(bookToEdit.getBookId());
        book.setName(binding.editName.getText().toString().trim());
        book.setAuthor(binding.editAuthor.getText().toString().trim());
        book.setCondition(conditionVariable);
        book.setPublisher("");
        book.setDesc(binding.editDesc.getText().toString().trim());
        book.setMrp(binding.editMRP.getText().toString().trim());
        if(priceOptionVariable==Constant.PRICE_OPTION_FREE){
            book.setPrice("0");
        }
        else{
            book.setPrice(binding.editPrice.getText().toString().trim());
        }
        book.setPriceOption(priceOptionVariable);
        book.setCategoryId(categoryId);
        book.setEdition(binding.editEdition.getText().toString().trim());

        // The image URL is the fixed bucket prefix plus the upload name chosen in
        // onActivityResult.
        if(s3Transfer.getImagePath()==null){  //NULL THEN SEND OLD IMAGE
            book.setImage(bookToEdit.getImage());
        }
        else{ //NOT NULL WILL SEND NEW IMAGE
            book.setImage("https://s3-ap-southeast-1.amazonaws.com/near-app/"+s3Transfer.getImageName());
        }

        String bookJson=new Gson().toJson(book);
        System.out.println("diwanshu book json"+bookJson);
        // The JSON is sent as a raw UTF-8 body, so Retrofit does not convert it again.
        TypedByteArray typedByteArray=new TypedByteArray("application/json", bookJson.getBytes(StandardCharsets.UTF_8));

        // Each callback dismisses this dialog before it does anything else.
        showProgressDialog();
        RestClient.getInstance(this).getCommonService().updateBook(typedByteArray,new Callback<AddBookResponse>() {
            @Override
            public void success(AddBookResponse addBookResponse, Response response) {
                dismissProgressDialog();
                System.out.println("diwanshu success");
                // Status is compared without regard to case; any other value shows the
                // server-error message and keeps the form open.
                if(addBookResponse.getStatus().equalsIgnoreCase("success")){
                    Toast.makeText(AddBookActivity.this, "Your book is updated successfully", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else{
                    Toast.makeText(AddBookActivity.this, AddBookActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                System.out.println("diwanshu fail");
                Toast.makeText(AddBookActivity.this, AddBookActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Uploads only when a new image was picked; otherwise the old image URL is kept.
     */
    private void uploadImageOnEdit(){

        if(s3Transfer.getImagePath()!=null){
            AddBookActivity.this.sendPhotoToS3();
        }
    }

    /**
     * New books always have an image path by this point, because verifyBookDetails requires it.
     */
    private void callBookInsertAPI(){
        if(s3Transfer.getImagePath()!=null){
            AddBookActivity.this.sendPhotoToS3();
        }
        sendBookToServer();
    }

    private void sendBookToServer(){

        // The user id comes from preferences under "USER_ID", the same key used to name the
        // uploaded image.
        book.setUserId(preferenceManager.getIntData("USER_ID"));
        book.setName(binding.editName.getText().toString().trim());
        book.setAuthor(binding.editAuthor.getText().toString().trim());
        book.setCondition(conditionVariable);
        book.setMrp(binding.editMRP.getText().toString().trim());
        book.setDesc(binding.editDesc.getText().toString().trim());
        book.setPublisher("");
        if(priceOptionVariable==Constant.PRICE_OPTION_FREE){
            book.setPrice("0");

        }
        else{
            book.setPrice(binding.editPrice.getText().toString().trim());

        }
        book.setPriceOption(priceOptionVariable);
        book.setCategoryId(categoryId);
        book.setEdition(binding.editEdition.getText().toString().trim());
        book.setImage("https://s3-ap-southeast-1.amazonaws.com/near-app/"+s3Transfer.getImageName());

        String bookJson=new Gson().toJson(book);
        System.out.println("diwanshu book json"+bookJson);
        TypedByteArray typedByteArray=new TypedByteArray("application/json", bookJson.getBytes(StandardCharsets.UTF_8));

        showProgressDialog();
        RestClient.getInstance(this).getCommonService().addBook(typedByteArray,new Callback<AddBookResponse>() {
            @Override
            public void success(AddBookResponse addBookResponse, Response response) {
                dismissProgressDialog();
                System.out.println("diwanshu success");
                if(addBookResponse.getStatus().equalsIgnoreCase("success")){
                    // Sets the "isBookAdded" flag in preferences on success, so other screens can
                    // read it.
                    preferenceManager.setBooleanData("isBookAdded", true);

                    Toast.makeText(AddBookActivity.this, "Congrats!!You have successfully uploaded your book. You can check your uploaded book in MY BOOKS section", Toast.LENGTH_LONG).show();
                    finish();
                }
                else{
                    Toast.makeText(AddBookActivity.this, AddBookActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                System.out.println("diwanshu fail");

                Toast.makeText(AddBookActivity.this, AddBookActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

            }
        });


    }

    private void sendPhotoToS3() {
        System.out.println("diwanshu uploading s3");

        // Running on THREAD_POOL_EXECUTOR keeps this task from queuing behind other AsyncTasks on
        // the default serial executor; the string argument is not read.
        new UploadToS3().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
    }

    @Override
    public void onReturnValue(int which) {
        // Choice 0 opens the gallery, and any other value opens the camera.
        if (which == 0) {
            uploadImageFromGallery();
        } else {
            uploadImageFromCamera();
        }
    }

    /**
     * Puts the file at the URL the book's image names; returns the file name, or "" on failure.
     */
    private String uploadOnS3(final String imageWithPath, final String fileName) {
        // Runs on the UploadToS3 background thread, since it does network I/O.
        return Util.putFile("https://s3-ap-southeast-1.amazonaws.com/near-app/" + fileName, imageWithPath) ? fileName : "";
    }

    public void onRadioButtonClicked(View view) {

        boolean checked = ((RadioButton) view).isChecked();

        // Condition and price option change only when the clicked button ends up checked; the
        // price field's hint and enabled state are updated either way.
        switch(view.getId()) {
            case R.id.radio_old:
                if (checked) {
                    conditionVariable=Constant.BOOK_CONDITION_OLD;
                }
                break;
            case R.id.radio_new:
                if (checked) {
                    conditionVariable=Constant.BOOK_CONDITION_NEW;
                }
                break;
            case R.id.radio_free:
                if (checked) {
                    priceOptionVariable=Constant.PRICE_OPTION_FREE;

                }
                // A free book's price field is disabled, and the insert and update requests send
                // "0" for it.
                binding.editPrice.setHint("0");
                binding.editPrice.setEnabled(false);
                break;
            case R.id.radio_sell:
                if (checked) {
                    priceOptionVariable=Constant.PRICE_OPTION_SELL;
                }
                binding.editPrice.setHint("Please enter book price");
                binding.editPrice.setEnabled(true);
                break;
            case R.id.radio_rent:
                if (checked) {
                    priceOptionVariable=Constant.PRICE_OPTION_RENT;
                }
                // Renting asks for a monthly price, but it is stored in the same price field as a
                // sale.
                binding.editPrice.setHint("Please enter price per month");
                binding.editPrice.setEnabled(true);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // The spinner position becomes the category id. Position 0 is the "Select Category" entry
        // the spinner shows first, so like the sentinel 100 it is no pick.
        categoryId=position;

    }

    /**
     * With nothing selected, categoryId keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Both the camera and gallery branches pass the image to ImageEditActivity, and only
            // its result (REQUEST_CODE_EDIT_IMAGE) updates s3Transfer.
            if(requestCode == REQUEST_CODE_CAMERA){

                if (resultCode == RESULT_OK) {
                    String path = getRealPathFromURI(mCapturedImageURI);

                    //will have to open image edit activity
                     Intent intent = new Intent(this,ImageEditActivity.class);
                     intent.putExtra("ImagePath", path);
                    // The IsFromCamera flag is set only on this camera branch.
                    intent.putExtra("IsFromCamera", true);
                    startActivityForResult(intent, REQUEST_CODE_EDIT_IMAGE);
                }
            }
            else if(requestCode==REQUEST_CODE_EDIT_IMAGE){

                if (resultCode == RESULT_OK ) {
                    // The editor returns the path of the edited file, and that file is both shown
                    // and uploaded.
                    String bitmapPath=data.getStringExtra("bitmapPath");

                    Bitmap croppedImageBitmap = BitmapFactory.decodeFile(bitmapPath);
                    binding.imageBook.setImageBitmap(croppedImageBitmap);

                    s3Transfer.setImagePath(bitmapPath);
                    // The upload name is userId_millis.extension. For example, user 42 with path
                    // /a/crop.png at time 1234 gives "42_1234.png". A path with no dot makes
                    // lastIndexOf return -1, so the whole path becomes the extension.
                    s3Transfer.setImageName(preferenceManager.getIntData("USER_ID")+"_"+new Date().getTime()+"."+bitmapPath.substring(bitmapPath.lastIndexOf(".")+1));  //FILE name

                }

            }
            else if(requestCode == REQUEST_CODE_GALLERY){

                if(resultCode==RESULT_OK){
                    try{

                        Uri selectedImage = data.getData();
                        // DATA holds the file path that ImageEditActivity receives. A null or
                        // empty path means the item has no file, and the user is told so.
                        String[] filePath = { MediaStore.Images.Media.DATA , MediaStore.Images.Media._ID};

                        // A null cursor or URI throws a NullPointerException here, which is caught
                        // below and only printed.
                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePath, null, null, null);
                        cursor.moveToFirst();


                        int columnIndex = cursor.getColumnIndex(filePath[0]);
                        String picturePath = cursor.getString(columnIndex);
                        if(picturePath!=null && !picturePath.equalsIgnoreCase("")){
                            Intent intent = new Intent(this,ImageEditActivity.class);
                            intent.putExtra("ImagePath", picturePath);
                            startActivityForResult(intent, REQUEST_CODE_EDIT_IMAGE);
                        }else{
                            Toast.makeText(this,getResources().getString(R.string.UNDEFINED_IMAGE),Toast.LENGTH_LONG).show();
                        }
                        cursor.close();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        Toast.makeText(this,getResources().getString(R.string.OUT_OF_MEMORY_MSG),
                                Toast.LENGTH_LONG).show();
                    }catch(NullPointerException e){
                        e.printStackTrace();
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
    }

    /**
     * As an inner class, it reads the activity's s3Transfer at run time; no result is handled
     * after it finishes.
     */
    class UploadToS3 extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... paths) {
            return uploadOnS3(s3Transfer.getImagePath(),s3Transfer.getImageName());
        }

    }

    /**
     * Returns the file path behind a content URI. For a null URI, it falls back to the most recent
     * image in external storage.
     */
    public String getRealPathFromURI(Uri contentUri) {
        if (contentUri == null) {
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns.ORIENTATION};
            // Sorting DATE_ADDED ascending and keeping the last row leaves imagePath as the newest
            // image, or "" if the cursor is null or empty.
            Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.ImageColumns.DATE_ADDED, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " ASC");


            String imagePath="";
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Uri uri = Uri.parse(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
                    imagePath = uri.toString();
                } while (cursor.moveToNext());
                cursor.close();

            }
            return imagePath;
        } else {
            // Reads the DATA column from the first row, which holds the image's file path.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
    }

    /**
     * Any exception while showing is ignored, so the request that follows is still sent.
     */
    private void showProgressDialog() {
        try {
            progressDialog = ProgressDialog.show(AddBookActivity.this, "", "Please wait...");

        } catch (Exception e) {
        }
    }

    private void dismissProgressDialog() {
        try {
            // The null check covers a dialog that was never shown or that failed to show.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
            }
        } catch (Exception e) {
        }

    }
}

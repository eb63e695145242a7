/*
 * Shows the user's own books in a RecyclerView with the same row actions: edit, share, delete and
 * toggle the sold state. onCreateViewHolder inflates a row and looks up its views once in a
 * BookViewHolder; onBindViewHolder fills it from the Book at that position and sets listeners that
 * capture that Book and the position. Deleting and toggling the sold state both confirm through
 * the same custom dialog class with different messages, then call the server through RestClient
 * behind a shared progress dialog. On a "success" reply the list is changed and only the affected
 * rows are notified, not the whole list.
 */
package com.brirovio.mybook.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.mybook.AddBookComposeActivity;
import com.brirovio.mybook.R;
import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.dialogs.DeleteDialog_Kirtiman;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.vo.Book;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyBooksRecyclerAdapter_Kirtiman extends RecyclerView.Adapter<MyBooksRecyclerAdapter_Kirtiman.BookViewHolder> {

    private final Context mContext;
    /**
     * The caller's list is kept by reference; deletes and sold-state changes here change that list
     * too.
     */
    private final ArrayList<Book> books;
    private ProgressDialog progressDialog;

    public MyBooksRecyclerAdapter_Kirtiman(Context context, ArrayList<Book> bookList) {
        mContext = context;
        books = bookList;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets the parent's layout params, but it is
        // not attached because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_book, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        // The edit, delete and share listeners use this Book object; the sold toggle instead reads
        // the list again by position once the user confirms.
        Book book = books.get(position);

        holder.txtBookName.setText(book.getName());
        holder.txtCat.setText(book.getCategory());

        if (book.getPriceOption() == Constant.PRICE_OPTION_SHARE) {
            holder.txtBookPrice.setText("Share");
        } else {
            holder.txtBookPrice.setText("Rs " + book.getPrice());
        }

        Picasso.with(mContext)
                .load(book.getImage())
                .placeholder(R.drawable.loader)
                .error(R.drawable.image_error)
                .into(holder.imageBookUser);

        // A sold book (1) offers "Mark UnSold" and shows the sold badge; any other value offers
        // "Mark Sold" and hides it.
        if (book.getIsSold() == 1) {
            holder.txtMas.setText("Mark UnSold");
            holder.imageSold.setVisibility(View.VISIBLE);
        } else {
            holder.txtMas.setText("Mark Sold");
            holder.imageSold.setVisibility(View.GONE);
        }
        holder.iconEdit.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AddBookComposeActivity.class);
            intent.putExtra("book", book);
            mContext.startActivity(intent);
        });

        holder.txtMas.setOnClickListener(v -> {
            // The confirmation text follows the current state: one message when the book is sold
            // and a different one when it is not.
            showMASAlertDialog(book.getIsSold() == 1
                            ? mContext.getString(R.string.update_confirmation_msg2)
                            : mContext.getString(R.string.update_confirmation_msg1), position,
                    holder);
        });

        holder.iconDelete.setOnClickListener(v -> {
            showDeleteDialog(book.getBookId(), position);
        });

        holder.txtShare.setOnClickListener(v -> {
            // The link carries the book id with its digits reversed, e.g. id 507 is sent as "705".
            String msg = "Have a look of this book on NearBook App\nhttp://www.shelfshare" +
                    ".example/app?book=" + new StringBuilder(
                            String.valueOf(book.getBookId())).reverse().toString();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "NearBook - Buy/Sell used books");
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
            mContext.startActivity(Intent.createChooser(shareIntent, "Share using.."));
        });

    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    private void showDeleteDialog(final int bookId, final int position) {

        final DeleteDialog_Kirtiman dialog = new DeleteDialog_Kirtiman(mContext,
                R.style.DialogTheme, "Confirm to delete your book?");
        dialog.show();
        dialog.setDialogResult(result -> {
            // Only a result of 1 deletes the book; any other result does nothing.
            if (result == 1) {
                deleteBook(bookId, position);
            }
        });

    }

    private void showMASAlertDialog(String message, final int position,
                                    final BookViewHolder holder) {
        final DeleteDialog_Kirtiman dialog = new DeleteDialog_Kirtiman(mContext,
                R.style.DialogTheme, message);
        dialog.show();
        dialog.setDialogResult(result -> {
            if (result == 1) {
                int markAs;
                // The target state is worked out when the user confirms, from the list's current
                // value: 1 becomes 0, and anything else becomes 1.
                markAs = books.get(position).getIsSold() == 1 ? 0 : 1;
                markAsSold(books.get(position).getBookId(), position, holder, markAs);
            }
        });
    }

    private void markAsSold(int bookId, final int position, final BookViewHolder holder,
                            final int isSold) {
        showProgressDialog();
        RestClient.getInstance(mContext).getCommonService().markBookAsSold(bookId, isSold,
                new Callback<String>() {

                    @Override
                    public void success(String s, Response response) {
                        dismissProgressDialog();
                        // Calling equalsIgnoreCase on the constant means a null reply just
                        // compares false and is reported as a server error.
                        if ("success".equalsIgnoreCase(s)) {
                            books.get(position).setIsSold(isSold);
                            // Only the changed row is rebound, which updates its button label and
                            // sold badge from the stored value.
                            notifyItemChanged(position);
                            Toast.makeText(mContext,
                                    (isSold == 1 ? "Congrats, You have sold your book"
                                            : "Marked as unsold"),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(mContext, R.string.server_error, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        dismissProgressDialog();
                        Toast.makeText(mContext,
                                R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void deleteBook(final int bookId, final int position) {
        showProgressDialog();
        RestClient.getInstance(mContext).getCommonService().deleteBook(bookId,
                new Callback<String>() {
                    @Override
                    public void success(String s, Response response) {
                        dismissProgressDialog();
                        if ("success".equalsIgnoreCase(s)) {
                            // Example: with 5 books, deleting position 1 leaves 4, so the rebound
                            // range starts at 1 and covers 4 - 1 = 3 rows.
                            books.remove(position);
                            notifyItemRemoved(position);
                            // rebind the shifted rows so their click handlers get current positions
                            notifyItemRangeChanged(position, books.size() - position);
                            Toast.makeText(mContext, "Book deleted successfully",
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(mContext,
                                    R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        dismissProgressDialog();
                        Toast.makeText(mContext,
                                R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showProgressDialog() {
        try {
            // Any exception from ProgressDialog.show is printed and swallowed, so the server
            // request still goes out without a dialog.
            progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        try {
            // The null check covers a show call that failed, and isShowing skips a dialog that is
            // already gone.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a row's child views once, when the row is inflated; here the edit button has its
     * own iconEdit id instead of being the row layout.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView imageBookUser;
        TextView txtBookName;
        AppCompatButton iconEdit;
        TextView txtBookPrice;
        AppCompatImageButton iconDelete;
        AppCompatButton txtMas;
        AppCompatButton txtShare;
        TextView txtCat;
        ImageView imageSold;

        public BookViewHolder(View itemView) {
            super(itemView);

            imageBookUser = itemView.findViewById(R.id.showImageBook);
            txtBookName = itemView.findViewById(R.id.showTextBookName);
            txtBookPrice = itemView.findViewById(R.id.showTextPrice);
            iconEdit = itemView.findViewById(R.id.iconEdit);
            iconDelete = itemView.findViewById(R.id.btnDelete);
            txtMas = itemView.findViewById(R.id.btnMas);
            txtShare = itemView.findViewById(R.id.btnShare);
            txtCat = itemView.findViewById(R.id.showCat);
            imageSold = itemView.findViewById(R.id.showSold);
        }
    }
}

/*
 * Shows the user's own books as rows in a list view and lets each row edit, share, delete or
 * toggle the sold state of its book. getView reuses recycled rows through a ViewHolder stored as
 * the row's tag, fills in name, category, price and cover image, and attaches click listeners that
 * capture the row position. Deleting and toggling the sold state ask for confirmation first and
 * then call the server through RestClient, showing a shared progress dialog that both the success
 * and failure callbacks dismiss. The backing list is changed and the list redrawn only when the
 * server replies with "success", in any letter case.
 */
package com.brirovio.mybook.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirovio.mybook.AddBookComposeActivity;
import com.brirovio.mybook.R;
import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.dialogs.DeleteDialog;
import com.brirovio.mybook.network.RestClient;
import com.brirovio.mybook.vo.Book;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyBooksAdapter extends BaseAdapter {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * The caller's list is kept by reference, so removals and sold-state changes made here also
     * show in the caller's list.
     */
    private final ArrayList<Book> books;
    /**
     * Holds the dialog from the most recent showProgressDialog call; the delete and sold-state
     * requests share this one field, so a second request replaces the reference to the first
     * dialog.
     */
    private ProgressDialog progressDialog;

    public MyBooksAdapter(Context context, ArrayList<Book> bookList) {
        mLayoutInflater = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE));
        mContext = context;
        books = bookList;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable: after a delete, every row
        // below it takes the id of the row above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A null convertView means no row can be recycled, so a row is inflated and its child
        // views are looked up once and cached in a holder set as the tag; a recycled row reuses
        // the holder already in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_my_book, null);
            holder.imageBookUser = convertView.findViewById(R.id.showImageBook);
            holder.txtBookName = convertView.findViewById(R.id.showTextBookName);
            holder.txtBookPrice = convertView.findViewById(R.id.showTextPrice);
            holder.iconEdit = convertView.findViewById(R.id.layoutParent);
            holder.iconDelete = convertView.findViewById(R.id.btnDelete);
            holder.txtMas = convertView.findViewById(R.id.btnMas);
            holder.txtShare = convertView.findViewById(R.id.btnShare);
            holder.txtCat = convertView.findViewById(R.id.showCat);
            holder.imageSold = convertView.findViewById(R.id.showSold);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtBookName.setText(books.get(position).getName());
        holder.txtCat.setText(books.get(position).getCategory());

        // Books offered for sharing show "Share" instead of a price; any other price option shows
        // the amount, e.g. a price of 250 gives "Rs 250".
        if (books.get(position).getPriceOption() == Constant.PRICE_OPTION_SHARE) {
            holder.txtBookPrice.setText("Share");
        } else {
            holder.txtBookPrice.setText("Rs " + books.get(position).getPrice());
        }

        // Picasso loads the cover in the background, shows the loader drawable until it arrives
        // and the error drawable if loading fails; calling into again on a recycled ImageView
        // replaces that view's earlier request.
        Picasso
                .with(mContext)
                .load(books.get(position).getImage())
                .placeholder(R.drawable.loader)
                .error(R.drawable.image_error)
                .into(holder.imageBookUser);

        // Only a value of 1 counts as sold; any other value gets the "Mark Sold" label and hides
        // the sold badge.
        if (books.get(position).getIsSold() == 1) {
            holder.txtMas.setText("Sold");
            holder.imageSold.setVisibility(View.VISIBLE);
        } else {
            holder.txtMas.setText("Mark Sold");
            holder.imageSold.setVisibility(View.GONE);
        }

        // edit the book
        holder.iconEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tester book id " + books.get(position).getBookId());
                // The whole Book object goes to the compose screen as the "book" extra, so that
                // screen edits the existing book rather than starting a new one.
                Intent intent = new Intent(mContext, AddBookComposeActivity.class);
                intent.putExtra("book", books.get(position));
                mContext.startActivity(intent);
            }
        });

        // The listeners are set again on every getView call, so a recycled row's buttons act on
        // the position it now shows, not the one it showed before.
        holder.txtMas.setOnClickListener(v -> {
            showMASAlertDialog(mContext.getString(R.string.update_confirmation_msg),
                    position, holder.txtMas);
        });

        holder.iconDelete.setOnClickListener(v -> {
            showDeleteDialog(books.get(position).getBookId(), position);
        });

        holder.txtShare.setOnClickListener(v -> {
            shareBook(books.get(position).getBookId());
        });

        return convertView;
    }

    /**
     * Shares a plain-text message whose link carries the book id with its digits reversed, e.g. id
     * 123 is sent as "321", and lets the user pick the app through a chooser.
     */
    private void shareBook(int bookId) {
        String msg = "Have a look of this book on NearBook App\nhttp://www.shelfshare.example/app?book"
                + "=" + new StringBuilder(String.valueOf(bookId)).reverse().toString();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "NearBook - Buy/Sell used books");
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
        mContext.startActivity(Intent.createChooser(shareIntent, "Share using.."));
    }

    private void showDeleteDialog(final int bookId, final int position) {

        final DeleteDialog dialog = new DeleteDialog(mContext, R.style.DialogTheme);
        dialog.show();
        dialog.setDialogResult(new DeleteDialog.OnMyDialogResult() {
            @Override
            public void finish(int result) {
                // Only a result of 1 deletes the book; any other result leaves the list untouched.
                if (result == 1) {
                    deleteBook(bookId, position);
                }
            }
        });

    }

    private void showMASAlertDialog(String message, final int position, final TextView masView) {
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Sends the opposite of the current state: a sold book (1) is marked 0,
                        // and any other value is marked 1.
                        if (books.get(position).getIsSold() == 1) {
                            markAsSold(books.get(position).getBookId(), position, masView, 0);
                        } else {
                            markAsSold(books.get(position).getBookId(), position, masView, 1);
                        }

                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //dismiss the dialog
                    }
                })
                .show();
    }

    /**
     * On a "success" reply, the new value is stored on the book and notifyDataSetChanged reruns
     * getView, which resets the button label and sold badge from that value.
     */
    private void markAsSold(int bookId, final int position, final TextView txtView, final int
            isSold) {
        showProgressDialog();
        RestClient.getInstance(mContext).getCommonService().markBookAsSold(bookId, isSold,
                new Callback<String>() {
                    @Override
                    public void success(String s, Response response) {
                        dismissProgressDialog();
                        // Any reply other than "success" is reported as a server error, and the
                        // book keeps its old state.
                        if (s.equalsIgnoreCase("success")) {
                            books.get(position).setIsSold(isSold);
                            notifyDataSetChanged();
                            if (isSold == 1) {
                                txtView.setText("");
                                Toast.makeText(mContext,
                                        "Congrats, You have sold your book",
                                        Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                txtView.setText("Mark As Sold");
                            }
                        } else {
                            Toast.makeText(mContext, mContext.getResources()
                                    .getString(R.string.server_error), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        dismissProgressDialog();
                        Toast.makeText(mContext, mContext.getResources().getString(R.string
                                .server_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Removes the book at the position captured when the row was bound, so the list must not
     * change between the click and the reply.
     */
    private void deleteBook(final int bookId, final int position) {
        showProgressDialog();
        RestClient.getInstance(mContext).getCommonService().deleteBook(bookId, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                dismissProgressDialog();
                if (s.equalsIgnoreCase("success")) {
                    Toast.makeText(mContext, "Book deleted successfully",
                            Toast.LENGTH_SHORT).show();
                    // After the removal, every book below it moves up one position, and
                    // notifyDataSetChanged rebinds the rows so their listeners capture the new
                    // positions.
                    books.remove(position);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string
                            .server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                dismissProgressDialog();
                Toast.makeText(mContext, mContext.getResources().getString(R.string
                        .server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showProgressDialog() {
        try {
            // Any exception from ProgressDialog.show is swallowed, so the server request still
            // goes out, only without a dialog.
            progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
        } catch (Exception e) {
        }
    }

    private void dismissProgressDialog() {
        try {
            // The null check covers a show call that failed or never ran, and isShowing skips a
            // dialog that has already been closed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Caches the child views of one inflated row; iconEdit is the row's parent layout, so the edit
     * click is attached to the row itself.
     */
    private static class ViewHolder {
        private ImageView imageBookUser;
        private TextView txtBookName;
        private ConstraintLayout iconEdit;
        private TextView txtBookPrice;
        private Button iconDelete;
        private Button txtMas;
        private Button txtShare;
        private TextView txtCat;
        private ImageView imageSold;
    }
}

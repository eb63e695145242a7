/*
 * Binds books to RecyclerView rows: a Picasso cover image, the name, the price or "SHARE", a sold
 * badge, the distance from the saved user location, and a favourite button. Tapping the cover
 * opens BookDetailActivity with the book's id, its coordinates and the distance text as shown.
 * Favourites live as a Gson-serialized list under "FAV_BOOKS" in shared preferences. Every bind
 * re-reads that list into favBooksList, and every toggle edits it and writes the whole list back.
 * Distances appear only if "IS_LOCATION_SAVED" was true when the adapter was built.
 */
package com.brirovio.mybook.adapter;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirovio.mybook.BookDetailActivity;
import com.brirovio.mybook.R;
import com.brirovio.mybook.databinding.ItemBookBinding;
import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.viewholders.BookViewHolder;
import com.brirovio.mybook.vo.Book;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BooksAdapter extends RecyclerView.Adapter<BookViewHolder> {
    private LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Starts empty for the one-argument constructor. The two-argument constructor uses the
     * caller's list itself, so addBooks then appends to that same list.
     */
    private ArrayList<Book> booksList = new ArrayList<>();
    /**
     * Replaced by the parsed preference list on every bind, so toggleFavourites edits whatever the
     * most recent bind of any row loaded.
     */
    private ArrayList<Book> favBooksList = new ArrayList<>();

    private final SharedPreferenceManager preferenceManager;
    private final boolean isLocationSaved;
    private boolean isAddedToFav;

    public BooksAdapter(Context context) {
        mContext = context;

        preferenceManager = new SharedPreferenceManager(context);
        // Read once, so a location saved after construction shows no distances until a new adapter
        // is made.
        isLocationSaved = preferenceManager.getBooleanData("IS_LOCATION_SAVED");
    }

    public BooksAdapter(Context context, ArrayList<Book> books) {
        mContext = context;
        booksList = books;

        preferenceManager = new SharedPreferenceManager(context);
        isLocationSaved = preferenceManager.getBooleanData("IS_LOCATION_SAVED");
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBookBinding binding = ItemBookBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new BookViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        // The frames drawable shows while the image loads, and the camera drawable shows if
        // loading fails.
        Picasso.with(mContext)
                .load(booksList.get(position).getImage())
                .placeholder(mContext.getDrawable(R.drawable.frames)).error(R.drawable.camera)
                .into(holder.imageBook);
        holder.txtBookName.setText(booksList.get(position).getName());

        holder.imageBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("bookId", booksList.get(position).getBookId());
                // Passes the distance exactly as displayed, e.g. "350 m" or ">99 km", not a
                // number.
                intent.putExtra("bookLocation", holder.txtDistance.getText().toString());
                intent.putExtra("bookLat", booksList.get(position).getLat());
                intent.putExtra("bookLng", booksList.get(position).getLng());
                mContext.startActivity(intent);
            }
        });

        // An empty price shows "SHARE"; otherwise the rupay string resource, a space and the price
        // are joined, e.g. price "120" becomes that symbol followed by " 120".
        if (booksList.get(position).getPrice().equalsIgnoreCase("")) {
            holder.txtBookPrice.setText("SHARE");
        } else {
            String price = mContext.getString(R.string.rupay) + " " + booksList.get(position).getPrice();
            holder.txtBookPrice.setText(price);
        }

        if (booksList.get(position).getIsSold() == 1) {
            //sold book
            holder.imageSold.setVisibility(View.VISIBLE);
        } else {
            holder.imageSold.setVisibility(View.GONE);
        }

        System.out.println("devlog location saved" + isLocationSaved);

        if (isLocationSaved) {
            String lat = String.valueOf(booksList.get(position).getLat());

            if (lat == null) {
                holder.txtDistance.setVisibility(View.GONE);
            } else {
                // Metres to text: 85 gives "<100 m", 350 gives "350 m", 2500 gives 2.5 and "2.50
                // km", and 120000 gives 120.0, which is over 99, so ">99 km".
                int distance = getShortestDistance(booksList.get(position));

                if (distance < 1000) {
                    holder.txtDistance.setVisibility(View.VISIBLE);
                    if (distance < 100) {
                        holder.txtDistance.setText("<100 m");
                    } else {
                        String distVal = distance + " m";
                        holder.txtDistance.setText(distVal);
                    }
                } else {
                    float distVal = (float) distance / 1000;
                    if (distVal > 99.0) {
                        holder.txtDistance.setVisibility(View.VISIBLE);
                        holder.txtDistance.setText(">99 km");
                    } else {
                        holder.txtDistance.setVisibility(View.VISIBLE);
                        // String.format uses the default locale, so the decimal separator can be a
                        // comma on some devices.
                        String val = String.format("%.2f", distVal) + " km";
                        holder.txtDistance.setText(val);
                    }
                }
            }
        } else {
            holder.txtDistance.setVisibility(View.GONE);
        }

        // Runs on every bind, so each bind parses the stored favourites JSON again.
        initFavourites(holder, booksList.get(position));
    }

    private void initFavourites(BookViewHolder holder, Book book) {
        Gson gson = new Gson();
        String json = preferenceManager.getStringData("FAV_BOOKS");
        Type favBooksType = new TypeToken<ArrayList<Book>>() {
        }.getType();
        // Gson returns null for null or empty input, and the next check replaces that with an
        // empty list.
        favBooksList = gson.fromJson(json, favBooksType);

        if (favBooksList == null) {
            favBooksList = new ArrayList<>();
        }

        boolean isExists = false;
        for (Book fav : favBooksList) {
            // The row counts as a favourite as soon as one stored book has the same id.
            if (fav.getBookId() == book.getBookId()) {
                isExists = true;
                break;
            }
        }

        holder.likeBookbtn.setVisibility(View.VISIBLE);
        if (isExists) {
            isAddedToFav = true;
            holder.likeBookbtn.setImageResource(R.drawable.like_blue_kirtiman);
            holder.likeBookbtn.setBackground(mContext.getDrawable(R.drawable.circle_transparent_kirtiman));
        } else {
            isAddedToFav = false;
            holder.likeBookbtn.setImageResource(R.drawable.like_icon_kirtiman);
            holder.likeBookbtn.setBackground(mContext.getDrawable(R.drawable.circle_foggywhite_kirtiman));
        }

        // The listener is set again on each bind so a recycled row toggles the book it currently
        // shows.
        holder.likeBookbtn.setOnClickListener(view -> {
            toggleFavourites(holder, book);
        });
    }

    private void toggleFavourites(BookViewHolder holder, Book book) {
        // the flag is shared by all rows, so take it from the clicked book
        isAddedToFav = favBooksList.stream().anyMatch(fav -> fav.getBookId() == book.getBookId());
        if (isAddedToFav) {
            Toast.makeText(mContext, "Removed from your favourites", Toast.LENGTH_SHORT).show();
            holder.likeBookbtn.setImageResource(R.drawable.like_icon_kirtiman);
            holder.likeBookbtn.setBackground(mContext.getDrawable(R.drawable.circle_foggywhite_kirtiman));
            isAddedToFav = false;

            // removeIf drops every stored entry with this id, not just the first.
            favBooksList.removeIf(fav -> fav.getBookId() == book.getBookId());
        } else {
            Toast.makeText(mContext, "Added to your favourites", Toast.LENGTH_SHORT).show();
            holder.likeBookbtn.setImageResource(R.drawable.like_blue_kirtiman);
            holder.likeBookbtn.setBackground(mContext.getDrawable(R.drawable.circle_transparent_kirtiman));
            isAddedToFav = true;

            favBooksList.add(book);
        }
        // Writing the full list after each toggle lets other rows pick up the change on their next
        // bind.
        Gson gson = new Gson();
        String json = gson.toJson(favBooksList);
        preferenceManager.setStringData("FAV_BOOKS", json);

    }

    @Override
    public int getItemCount() {
        return booksList.size();
    }

    private int getShortestDistance(Book book) {
        Location locationA = new Location("");
        // Only reached when IS_LOCATION_SAVED is true; parseDouble throws NumberFormatException
        // for a non-numeric stored string and NullPointerException for null.
        locationA.setLatitude(Double.parseDouble(preferenceManager.getStringData("LATTITUDE")));
        locationA.setLongitude(Double.parseDouble(preferenceManager.getStringData("LONGITUDE")));

        Location locationB = new Location("");
        locationB.setLatitude(book.getLat());
        locationB.setLongitude(book.getLng());

        // distanceTo returns metres as a float, and the cast truncates, e.g. 99.9 becomes 99 and
        // falls in the "<100 m" case.
        return (int) locationA.distanceTo(locationB);
    }

    public void addBooks(ArrayList<Book> books) {
        booksList.addAll(books);
        // notifyDataSetChanged rebinds every row, not just the appended ones.
        notifyDataSetChanged();
    }
}

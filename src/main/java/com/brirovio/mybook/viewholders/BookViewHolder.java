/*
 * Caches the views of one book cell from its generated binding, so the adapter can fill them on
 * each bind without looking them up again. The fields are public and set once here, and the
 * adapter writes to the views through them directly.
 */
package com.brirovio.mybook.viewholders;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.mybook.databinding.ItemBookBinding;

/**
 * One book of BooksAdapter's grid (item_book).
 */
public class BookViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageBook;
    public TextView txtBookName;
    public TextView txtBookPrice;
    public TextView txtDistance;
    public ImageView imageSold;
    public ImageButton likeBookbtn;

    public BookViewHolder(ItemBookBinding binding) {
        super(binding.getRoot());
        imageBook = binding.showImageBook;
        txtBookName = binding.showTextBookName;
        txtBookPrice = binding.showTextPrice;
        txtDistance = binding.showBookDistance;
        imageSold = binding.imageSoldOut;
        likeBookbtn = binding.likeBookbtn;
    }
}

/*
 * A Parcelable category that can travel in bundles and intents. writeToParcel and createFromParcel
 * must handle the same fields in the same order: name, categoryId, image, parentId.
 */
package com.brirovio.mybook.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * A book category; a top-level one has parentId 0. data.model.BookCategory names this same class.
 */
data class BookCategory(
    var categoryName: String = "",
    var categoryId: Int? = null,
    var categoryImage: String? = null,
    var parentId : Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryName)
        if (categoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // ?.let is needed because a var property cannot be smart-cast; the null case has
            // already gone to the other branch.
            categoryId?.let { dest.writeInt(it) }
        }
        dest.writeString(categoryImage)
        if(parentId == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            parentId?.let { dest.writeInt(it) }
        }
    }

    companion object{
        @JvmField
        val CREATOR : Parcelable.Creator<BookCategory> = Creator()
    }

     class Creator: Parcelable.Creator<BookCategory>{

         override fun createFromParcel(parcel: Parcel): BookCategory {
             // Arguments are evaluated in the order written, so each flag is read just before its
             // value. A categoryId of 7 was written as 1 then 7 and reads back as 7; a null was
             // written as 0 alone, so no value is read.
             return BookCategory(
                 categoryName = parcel.readString() ?: "",
                 categoryId = if(parcel.readInt() == 0) null else parcel.readInt(),
                 categoryImage = parcel.readString(),
                 parentId = if(parcel.readInt() == 0) null else parcel.readInt()
             )
         }

         override fun newArray(size: Int): Array<BookCategory?> {
             return arrayOfNulls(size)
         }
     }
}

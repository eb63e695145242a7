/*
 * Holds one book image as a URL or bitmap, with added and camera flags.
 */
package com.brirovio.mybook.data.model

import android.graphics.Bitmap

data class BookImageData(var isAdded :Boolean=false, var isCamera:Boolean= false,var imageURl:String="", var imageBitmap: Bitmap?=null)

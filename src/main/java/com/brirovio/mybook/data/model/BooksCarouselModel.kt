/*
 * Carousel component pairing an optional heading with Book items; equals covers only these two
 * fields.
 */
package com.brirovio.mybook.data.model

import com.brirovio.mybook.vo.Book

data class BooksCarouselModel(var heading:String? = null,var booksList:List<Book>?=null) :BooksComponentModel()

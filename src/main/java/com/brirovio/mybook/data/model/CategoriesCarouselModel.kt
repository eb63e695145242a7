/*
 * Carousel component holding an optional heading and BookCategory items beside inherited base
 * state.
 */
package com.brirovio.mybook.data.model

data class CategoriesCarouselModel(var heading:String? = null,var categoriesList:List<BookCategory>?=null) :BooksComponentModel()

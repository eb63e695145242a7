/*
 * One of three states: LOADING with no data, ERROR with a message, or SUCCESS with a list of
 * BooksComponentModel.
 */
package com.brirovio.mybook.data

import com.brirovio.mybook.data.model.BooksComponentModel

sealed class HomeState {
    /**
     * The list defaults to empty, so SUCCESS() is valid and means success with no components.
     */
    data class SUCCESS(val componentsList: List<BooksComponentModel> = emptyList()) : HomeState()
    object LOADING : HomeState()
    data class ERROR(val errorMessage: String): HomeState()
}

/*
 * A result that holds either an error message string or one updated BooksComponentModel, never
 * both.
 */
package com.brirovio.mybook.data

import com.brirovio.mybook.data.model.BooksComponentModel

sealed class DataResult {
    data class Error(val error: String) : DataResult()
    data class Success(val updatedComponent: BooksComponentModel) : DataResult()
}

/*
 * Holds one banner's id and text fields, all nullable, as a BooksComponentModel.
 */
package com.brirovio.mybook.data.model

data class Banner (
    var id : Int? = null,
    var title : String? = null,
    var subTitle: String? = null,
    var buttonText: String? = null,
): BooksComponentModel()

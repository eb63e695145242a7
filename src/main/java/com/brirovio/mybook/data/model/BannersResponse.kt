/*
 * Holds a status and an optional list of BannersModel entries, as a BooksComponentModel.
 */
package com.brirovio.mybook.data.model

data class BannersResponse (
    var status : String? = null,
    var banners : List<BannersModel>? = null
): BooksComponentModel()

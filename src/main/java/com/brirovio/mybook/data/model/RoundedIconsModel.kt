/*
 * A BooksComponentModel holding a title, image, link and linkType, which defaults to 0.
 */
package com.brirovio.mybook.data.model

data class RoundedIconsModel(
    var title: String? = null,
    var imageURL: String? = null,
    var link: String? = null,
    var linkType: Int = 0
): BooksComponentModel(){

}

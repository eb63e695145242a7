/*
 * Holds one banner entry's type, name, image and link, each null by default.
 */
package com.brirovio.mybook.data.model

data class BannersModel (
    var type : Int? = null,
    var name : String? = null,
    var image : String? = null,
    var link : String? = null,
)

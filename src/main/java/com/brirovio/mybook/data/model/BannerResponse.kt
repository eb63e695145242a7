/*
 * Pairs a status string with one optional Banner; both default to null.
 */
package com.brirovio.mybook.data.model

data class BannerResponse (
    var status : String? = null,
    var banner : Banner? = null
)

/*
 * Describes one video; every field is nullable and defaults to null.
 */
package com.brirovio.mybook.data.model

data class Video(
    var id: Int? = null,
    var title: String? = null,
    var url: String? = null,
    var likes: Long? = null,
    var unlikes: String? = null
)

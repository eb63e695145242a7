// Stand-in for Firebase Vertex AI's Content and its content { } builder: a prompt made of parts
// (images and texts, in the order added). The stand-in GenerativeModel does not look at it.
package com.google.firebase.vertexai.type

import android.graphics.Bitmap

/**
 * The library's Content also holds a role and Part objects. This one keeps no role and stores the
 * Bitmaps and Strings as they are given.
 */
class Content internal constructor(internal val parts: List<Any>) {

    class Builder internal constructor() {
        private val parts = mutableListOf<Any>()

        fun image(image: Bitmap) {
            parts.add(image)
        }

        fun text(text: String) {
            parts.add(text)
        }

        internal fun build(): Content = Content(parts.toList())
    }
}

/** Builds a Content from the parts added in [init]. */
fun content(init: Content.Builder.() -> Unit): Content = Content.Builder().apply(init).build()

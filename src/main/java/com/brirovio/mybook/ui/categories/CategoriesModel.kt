/*
 * Mutable holder pairing a nullable category list with its component state, which starts as
 * LOADING.
 */
package com.brirovio.mybook.ui.categories

import com.brirovio.mybook.data.ComponentState
import com.brirovio.mybook.data.model.BookCategory

data class CategoriesModel(
    var categories: List<BookCategory>? = null,
    var componentState: ComponentState = ComponentState.LOADING
)

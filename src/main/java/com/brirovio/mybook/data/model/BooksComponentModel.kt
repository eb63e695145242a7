/*
 * Base for component models; each starts in LOADING with null viewType and itemId.
 */
package com.brirovio.mybook.data.model

import com.brirovio.mybook.data.ComponentState

abstract class BooksComponentModel(
    var viewType: String? = null,
    var itemId: Int? = null,
    var componentState:ComponentState=ComponentState.LOADING
)

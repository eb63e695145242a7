/*
 * A result that holds either an error message string or a list of Component values, with exactly
 * one case per instance.
 */
package com.brirovio.mybook.data

import com.brirovio.mybook.data.model.Component

sealed class ComponentsResult {
    data class Error(val error: String) : ComponentsResult()
    data class Success(val components: List<Component>) : ComponentsResult()
}

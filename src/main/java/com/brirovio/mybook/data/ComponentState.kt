/*
 * Closed set of three singleton states: LOADING, DELETE and SUCCESS, none carrying data.
 */
package com.brirovio.mybook.data

sealed class ComponentState {
    object LOADING : ComponentState()
    object DELETE : ComponentState()
    object SUCCESS : ComponentState()
}

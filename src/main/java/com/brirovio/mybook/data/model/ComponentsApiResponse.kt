/*
 * Wraps a components reply; status may be null, but components has no default and must be given.
 */
package com.brirovio.mybook.data.model

data class ComponentsApiResponse(var status: String? = null, var components: List<Component>)

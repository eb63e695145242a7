/*
 * Describes one component entry by id, type string and heading, all nullable.
 */
package com.brirovio.mybook.data.model

data class Component(var id: Int? = null, var type: String? = null, var heading: String? = null)

/*
 * Component model whose equals and copy use only id, not the inherited state.
 */
package com.brirovio.mybook.data.model

data class IconsModel(var id: Int? = null) :BooksComponentModel()

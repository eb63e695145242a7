/*
 * A BooksComponentModel that carries only an optional id, null by default.
 */
package com.brirovio.mybook.data.model

data class TeaserModel(var id:Int?=null): BooksComponentModel(){

}

/*
 * Pairs a category id with its name; both default to null.
 */
package com.brirovio.mybook.data.model

data class CategoryModel(val categoryId:Int?=null,val categoryName:String?=null)

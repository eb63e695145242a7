/*
 * Lets this package use the vo CategoriesResponse type under the same name.
 */
package com.brirovio.mybook.data.model

typealias CategoriesResponse = com.brirovio.mybook.vo.CategoriesResponse

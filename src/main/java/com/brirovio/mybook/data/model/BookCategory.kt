/*
 * Makes com.brirovio.mybook.vo.BookCategory usable under this package; both names refer to one
 * type.
 */
package com.brirovio.mybook.data.model

typealias BookCategory = com.brirovio.mybook.vo.BookCategory

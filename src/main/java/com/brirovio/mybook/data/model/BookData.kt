/*
 * Holds mutable book values: text fields start empty, condition, option and categoryId start at 2,
 * 3 and 200, and isAILoading starts false.
 */
package com.brirovio.mybook.data.model

data class BookData(
    var name : String = "",
    var desc: String = "",
    var author: String = "",
    var price : String = "",
    var condition: Int = 2,
    var option: Int = 3,
    var categoryId: Int = 200,
    var isAILoading : Boolean = false
)

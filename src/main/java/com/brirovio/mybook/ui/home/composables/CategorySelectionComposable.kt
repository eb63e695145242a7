/*
 * Renders a book category picker: a rounded text field with a transparent tap overlay that opens a
 * two-level dropdown of categories. CategorySelection owns the open flag (expandReq) and the field
 * text, and passes the flag to DropDownList. DropDownList groups the list into parent entries and
 * their children by parentId. Tapping a parent toggles its child rows, and tapping a child passes
 * that BookCategory up. The picked name is written into categoryState.bookCategory and the menu
 * closes. The field reads categoryState.bookCategory back on each recomposition, so a pick
 * replaces whatever was typed.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brirovio.mybook.ui.home.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brirovio.mybook.ui.theme.rubikMonoOneRegular
import com.brirovio.mybook.vo.BookCategory

/**
 * Draws the menu only for a non-empty list; with an empty list nothing appears even when
 * requestToOpen is true.
 */
@Composable
fun DropDownList(
    requestToOpen:MutableState<Boolean>,
    list:List<BookCategory>,
    request:(Boolean) -> Unit,
    selectedCategory:(BookCategory)->Unit
) {

        System.out.println("alex DropDownList szie${list.size}")

    // Indexes 0 to 5 are read directly, so a non-empty list must hold at least six entries, and
    // those first six become the parents. For example, if list[2] has categoryId 7, its children
    // are every entry whose parentId is 7.
    if(list.isNotEmpty()){

        // One top-level entry per first six categories, each with its child categories
        val mOptions = listOf(
            DropdownOption(list[0].categoryName,(list.filter { it.parentId == list[0].categoryId })),
            DropdownOption(list[1].categoryName,(list.filter { it.parentId == list[1].categoryId })),
            DropdownOption(list[2].categoryName,(list.filter { it.parentId == list[2].categoryId })),
            DropdownOption(list[3].categoryName,(list.filter { it.parentId == list[3].categoryId })),
            DropdownOption(list[4].categoryName,(list.filter { it.parentId == list[4].categoryId })),
            DropdownOption(list[5].categoryName,(list.filter { it.parentId == list[5].categoryId })),
            )
        var isExpanded by rememberSaveable { mutableStateOf(false) }
        var selectedOptionText by remember { mutableStateOf<String?>(null) }

        var textShown by remember {
            mutableStateOf("Select an option")
        }

        // requestToOpen is the caller's state object, not a copy. Setting its value after a pick
        // closes the menu for CategorySelection too, without going through request.
        DropdownMenu(
            modifier = Modifier.fillMaxWidth(),
            expanded = requestToOpen.value,
            onDismissRequest = {
                request(false)
            }
        ) {
            // Each parent gets its own NestedDropdownMenuItem, so the expanded flag is kept
            // separately per parent row.
            mOptions.forEach { option ->
                NestedDropdownMenuItem(option = option, onSelect = { selectedOption ->
                    println("alex selected${selectedOption.categoryName}")
                    selectedCategory(selectedOption)
                    requestToOpen.value = false

                })
            }
        }    }


}
/**
 * Draws one parent row and, when it is expanded, its children one level deeper. Level 0 gives no
 * indent and level 1 gives 16dp.
 */
@Composable
private fun NestedDropdownMenuItem(
    option: DropdownOption,
    onSelect: (BookCategory) -> Unit,
    level: Int = 0
) {
    var expanded = remember { mutableStateOf(false)}

    Column {
        DropdownMenuItem(
            text = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = (level * 16).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = option.title,color = Color.Black)
                    // The arrow is drawn only when there are children, matching onClick, which
                    // toggles only in that case. A parent without children does nothing when
                    // tapped and cannot itself be picked.
                    if(option.subOptions.isNotEmpty()) {
                        Icon(
                            imageVector = if (expanded.value)  Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown, // تغيير الأيقونة حسب حالة التوسيع
                            contentDescription = if (expanded.value)  "Collapse" else "Expand"
                        )
                    }
                }
            },
            onClick = { if (option.subOptions.isNotEmpty()) expanded.value = !expanded.value
            },
            contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
        )
        if (expanded.value && option.subOptions.isNotEmpty()) {
            // After passing the pick up, each child callback also collapses this parent, so the
            // group shows closed if it is drawn again.
            option.subOptions.forEach { subOption ->
                NestedNestedDropdownMenuItem(
                    subOption,
                    onSelect = { selectedOption ->
                        onSelect(selectedOption)
                        expanded.value =false
                    },
                    level = level + 1
                )
            }
        }
    }
}
/**
 * Leaf row with gray text and no expand state; a tap forwards its BookCategory straight to
 * onSelect.
 */
@Composable
private fun NestedNestedDropdownMenuItem(
    option: BookCategory,
    onSelect: (BookCategory) -> Unit,
    level: Int = 0
) {
    Column {
        DropdownMenuItem(
            text = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = (level * 16).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = option.categoryName, color = Color.Gray)

                }
            },
            onClick = { onSelect(option)
            },
            contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
        )
    }
}
@Composable
fun CategorySelection(list: List<BookCategory>? =null, categoryState: CategoryState = remember { CategoryState() }) {
    var expandReq = remember { mutableStateOf(false) }


    val state = remember {
        mutableStateOf("")
    }
    // This check runs on every recomposition. A non-empty bookCategory overwrites the field text,
    // so a picked category wins over typed text.
    if(categoryState.bookCategory.isEmpty()) {

    } else {
        state.value = categoryState.bookCategory
    }
    Box() {

        Column() {

            // Typing clears categoryState.bookCategory before storing the new text. Without that,
            // the check above would copy the old pick back over the typed text on the next
            // recomposition.
            OutlinedTextField(
                value = state.value,
                onValueChange ={
                    categoryState.bookCategory = ""
                    state.value = it },
                modifier = Modifier
                    .fillMaxWidth(),
                label={
                    Text(text = "Add Book Category" , fontFamily = rubikMonoOneRegular, fontSize = 10.sp, color = Color.DarkGray)
                },
                trailingIcon = {
                    Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription ="open menu" )
                },
                shape = RoundedCornerShape(30.dp),

                )
            if (list != null) {
                // The request lambda lets the menu close itself on dismiss by writing false into
                // expandReq. The trailing lambda stores the picked category's name in
                // categoryState.
                DropDownList(requestToOpen = expandReq, list = list, {expandReq.value = it}){
                    categoryState.bookCategory = it.categoryName
                }
            }
        }
        // Transparent overlay so a tap anywhere on the field opens the menu
        Spacer(modifier = Modifier
            .matchParentSize()
            .background(Color.Transparent)
            .padding(2.dp)
            .clickable {
                // expandReq is the same object DropDownList reads as requestToOpen, so setting it
                // here opens the menu.
                expandReq.value = true
            })

    }



}

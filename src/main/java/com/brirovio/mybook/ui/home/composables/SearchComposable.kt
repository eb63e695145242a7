package com.brirovio.mybook.ui.home.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.brirovio.mybook.R
import com.brirovio.mybook.ui.theme.THEME_BLUE

/**
 * Composable function for displaying a text field with a search icon and a voice clicked icon.
 *
 * @param [hint] A hint text to be displayed as a placeholder when the input is empty.
 * @param [onTextInputChange] A callback function triggered when the input text changes.
 * @param [onVoiceClicked] A callback function triggered when the voice button is clicked.
 * @param [onSearchClick] A callback function triggered when the search button is clicked.
 */
@Composable
fun SearchField(
    hint: String = "",
    onTextInputChange: (String) -> Unit,
    onVoiceClicked: () -> Unit,
    onSearchClick: () -> Unit,
) {

    // TextFieldValue also carries the cursor and selection, but only the text is passed to the
    // callback.
    val textValue = remember { mutableStateOf(TextFieldValue()) }
    val value = textValue.value

    TextField(
        value = value,
        onValueChange = {
            textValue.value = it
            // Call the callback function when text changes
            onTextInputChange(it.text)
        },
        modifier = Modifier
            .fillMaxWidth(),
        placeholder = { Text(text = hint) },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null
            )
        },
        trailingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.microphone),
                contentDescription = "Localized description",
                modifier = Modifier
                    .size(25.dp)
                    .clickable {
                        onVoiceClicked()
                    },
                tint = Color.LightGray
            )
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            onSearchClick()
        }),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            focusedIndicatorColor = THEME_BLUE,
            unfocusedIndicatorColor = Color.White
        ),
    )
}


/**
 * Composable function for displaying an autocomplete text field with suggestions.
 *
 * @param [hint] A hint to be displayed as a placeholder.
 * @param [suggestions] A list of suggestion strings.
 * @param [onVoiceClicked] Callback function invoked when the voice icon is clicked.
 * @param [onItemSelected] Callback function invoked when a suggestion item is selected.
 * @param [onSearchClick] Callback function invoked when the search action is triggered.
 * @param [onTextInputChange] Callback function invoked when the text input changes.
 */
@Composable
fun AutocompleteTextField(
    hint: String = "",
    suggestions: List<String>,
    onVoiceClicked: () -> Unit,
    onItemSelected: (String) -> Unit,
    onSearchClick: () -> Unit,
    onTextInputChange: (String) -> Unit
) {
    // The field holds a plain String, so cursor and selection are not kept apart from the text.
    val textValue = remember { mutableStateOf("") }
    val showSuggestions = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The search action passes no text, so callers must keep the latest value from
        // onTextInputChange.
        TextField(
            placeholder = { Text(text = hint) },
            value = textValue.value,
            onValueChange = {
                textValue.value = it
                showSuggestions.value = textValue.value.length > 2
                // Call the callback function when text changes
                onTextInputChange(textValue.value)
            },
            modifier = Modifier
                .fillMaxWidth(),
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null
                )
            },
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.microphone),
                    contentDescription = "Localized description",
                    modifier = Modifier
                        .size(25.dp)
                        .clickable {
                            // Only the 25dp icon is clickable, not the whole trailing slot.
                            onVoiceClicked()
                        },
                    tint = Color.Unspecified
                )
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                onSearchClick()
            }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.White,
                focusedIndicatorColor = THEME_BLUE,
                unfocusedIndicatorColor = Color.White
            ),
        )
        // The list appears only once the text has three or more characters, so "ab" shows nothing
        // and "abc" shows matches.
        if (showSuggestions.value) {
            // The height cap keeps a long list from pushing the layout; rows beyond 250dp scroll
            // inside the list.
            LazyColumn(
                modifier = Modifier
                    .heightIn(max = 250.dp)
            ) {
                // Filtering runs against the current text on each recomposition of the list, so a
                // new suggestions list from the caller is applied without extra state; if nothing
                // matches, the column has no rows.
                val filteredSuggestions = suggestions.filter {
                    // This is a case-insensitive substring match, so "har" matches "Harry Potter"
                    // as well as "Charlie".
                    it.contains(textValue.value, ignoreCase = true)
                }
                items(filteredSuggestions) { suggestion ->
                    Text(
                        text = suggestion,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Writing the state directly skips onValueChange, so
                                // onTextInputChange is not called for a picked suggestion; only
                                // onItemSelected reports it.
                                textValue.value = suggestion
                                // Hiding after filling the field keeps the list closed until the
                                // next edit, which reruns the length check.
                                showSuggestions.value = false
                                onItemSelected(suggestion)
                            }
                    )
                }
            }
        }
    }


}

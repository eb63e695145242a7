/*
 * Builds the add or edit book screen: a back bar, a cover image area, and a form that is seeded
 * from an optional BookData and turned back into a new BookData for posting.
 * AddBookScreenComponents passes its callbacks down to the section composables, and
 * BookDetailsForm hands the assembled BookData to onPostClick only when the button is pressed. The
 * form writes back into the passed book, clearing name or price on edit and resetting categoryId
 * to 200 and option to 3, so values from the book are applied once and later user choices are not
 * overwritten. Selling and condition choices live in remembered holder objects that the form owns
 * and passes to the selector rows, which read and write them directly.
 */
package com.brirovio.mybook.ui.home.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.Gray
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brirovio.mybook.R
import com.brirovio.mybook.data.model.BookData
import com.brirovio.mybook.data.model.BookImageData
import com.brirovio.mybook.ui.theme.LIGHT_GRAY
import com.brirovio.mybook.ui.theme.THEME_BLUE
import com.brirovio.mybook.ui.theme.typography
import com.brirovio.mybook.vo.BookCategory

/**
 * Stacks the top bar, image area and form in that fixed order; forSale and isEditable reach only
 * the form, and imageData goes to both the image area and the form, which uses it to decide which
 * fields to show.
 */
@Composable
fun AddBookScreenComponents(
    isEditable: Boolean = false,
    book: BookData? = null,
    categories: List<BookCategory>? = null,
    imageData : BookImageData? = null,
    forSale : Boolean = false,
    onScannerClick : () -> Unit = {},
    onPostClick : (BookData) -> Unit = {},
    onCrossClick : () -> Unit = {},
    onCameraClick : () -> Unit = {},
    onBackClick : () -> Unit = {},
){
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)) {
        // Top Bar
        TopBar(
            onBackClick = onBackClick
        )

        Spacer(modifier = Modifier.height(19.dp))

        // Image Options
        ImageOptions(onCameraClick =  onCameraClick,
            onScannerClick = onScannerClick,
            imageData = imageData,
            onCrossClick = onCrossClick)

        Spacer(modifier = Modifier.height(16.dp))

        // Book Details Form
        BookDetailsForm(
            book = book,
            categories = categories,
            onPostClick = onPostClick,
            imageData = imageData,
            forSale = forSale,
            isEditable = isEditable
        )


    }
}

@Composable
fun TopBar(
    onBackClick: () -> Unit,
) {
    // SpaceBetween spreads three children, and the trailing 24dp spacer matches the default icon
    // width, so the title group sits near the middle rather than against the right edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector =Icons.Default.ArrowBack ,
            contentDescription = "Back",
            modifier = Modifier.clickable {
                onBackClick.invoke()
            },
        )
        // Bottom alignment lines up the larger title and the smaller caption along their lower
        // edges instead of their tops.
        Row (verticalAlignment = Alignment.Bottom){
            Text(
                text = "Add Book",
                style =MaterialTheme.typography.h6,
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = "with AI",
                style = MaterialTheme.typography.body2

                )
        }
        Spacer(modifier = Modifier.width(24.dp))
    }
}

@Composable
fun ImageOptions(onCameraClick : () -> Unit,
                 onScannerClick: () -> Unit,
                 imageData : BookImageData?,
                 onCrossClick: () -> Unit,
                 ) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {


        // The image is shown when imageData is null or marked added; the camera button appears
        // only for a non-null imageData whose isAdded is false, so a null value still shows the
        // image slot, with a request built from a null URL.
        if(imageData == null || imageData.isAdded){

            Box(contentAlignment = Alignment.TopEnd) {
                // A camera capture is given to Coil as the in-memory bitmap, while any other
                // source is wrapped in an ImageRequest on imageURl; the placeholder shows while
                // loading and the error drawable if loading fails.
                AsyncImage(
                    model = if(imageData != null && imageData.isCamera)imageData.imageBitmap else ImageRequest.Builder(LocalContext.current).data(imageData?.imageURl).build(),
                    contentDescription = "",
                    modifier = Modifier
                        .width(134.dp)
                        .height(180.dp)
                        .padding(5.dp),
                    placeholder = painterResource(R.drawable.loader),
                    error = painterResource(R.drawable.image_error),
                    contentScale = ContentScale.FillBounds
                )
                // Drawn after the image inside the Box, so with TopEnd alignment it overlays the
                // image's corner; Unspecified tint keeps the drawable's own colors.
                Icon(painter = painterResource(R.drawable.delete_button), contentDescription ="", modifier = Modifier.clickable {
                    onCrossClick.invoke()
                },  tint = Color.Unspecified)

            }

        }
        else
        {
            // The "Barcode" text reaches ImageCameraButton only as the icon's content description;
            // no label is drawn.
            ImageCameraButton("Barcode",onCameraClick)
        }

    }
}
@Composable
fun ImageCameraButton(text: String,
                      onCameraClick: () -> Unit
){
    // clip comes before background and clickable, so both the white fill and the press ripple stay
    // inside the circle; the border is drawn on the same circle shape.
    Column(
        modifier = Modifier
            .clip(CircleShape)
            .background(Color.White)
            .size(110.dp)
            .border(1.dp, THEME_BLUE, CircleShape)
            .clickable {
                onCameraClick.invoke()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter =  painterResource(R.drawable.camera_icon_big),
            contentDescription = text
        )
    }
}
@Composable
fun ImageBarcodeButton(text: String,
                       onScannerClick: () -> Unit
){
    // Padding is applied before clip, so the 25dp start gap sits outside the black circle rather
    // than shrinking it.
    Column(
        modifier = Modifier
            .padding(start = 25.dp)
            .clip(CircleShape)
            .background(Color.Black)
            .size(84.dp)
            .clickable {
                onScannerClick.invoke()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter =  painterResource(R.drawable.barcode_icon),
            contentDescription = text,
            tint = Color.Unspecified
        )
        // An empty text draws the icon alone, without the caption below it.
        if (text.isNotEmpty()) {

            Text(
                text = text,
                modifier = Modifier.padding(top = 4.dp),
                color = White,
                fontSize = 13.sp,
                style = MaterialTheme.typography.caption

            )
        }
    }
}

/**
 * Keeps the form's text in saveable state and the choices in remembered holders, seeds them from
 * book, and on every recomposition builds a fresh BookData from the current values for the post
 * button.
 */
@Composable
fun BookDetailsForm(
    book: BookData? = null,
    categories: List<BookCategory>? = null,
    onPostClick : (BookData) -> Unit = {},
    imageData : BookImageData? = null,
    forSale : Boolean = false,
    isEditable: Boolean = false
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // rememberSaveable keeps the four text values and the description flag across
        // configuration changes, whereas the three holders below use plain remember and start over
        // with a new composition.
        var titleText by rememberSaveable { mutableStateOf("") }
        var priceText by rememberSaveable { mutableStateOf("") }
        var authorText by rememberSaveable { mutableStateOf("") }
        var descriptionText by rememberSaveable { mutableStateOf("") }
        val bookConditionState = remember { ConditionState() }
        // remember has no key, so forSale is read only when the holder is first created; a later
        // change to forSale does not reset the selection.
        val sellingState = remember { SellingState(forSale) }
        val bookCategoryState = remember { CategoryState() }
        var isDescriptionAdded  by rememberSaveable { mutableStateOf(false) }

        // Runs on every recomposition: while book.name is non-empty it keeps overwriting
        // titleText, which is why the field's change handler first clears book.name. For example,
        // if name is "Dune" and the user types an extra letter, name becomes "" and the typed text
        // is kept from then on.
        if(book?.name?.isNotEmpty() == true){
            titleText = book.name
        }

        // Same overwrite-until-edited rule as the title, using book.price and the price field's
        // handler.
        if(book?.price?.isNotEmpty() == true){
            priceText = book.price
        }

        OutlinedTextField(
            value = titleText,
            onValueChange = { book?.name = ""
                              titleText = it  },
            label = { Text("Title") },
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = {
                if(book != null && book.isAILoading == true)
                       Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                            // The spinner shows only while book.isAILoading is exactly true; a
                            // null or false value leaves the trailing slot empty.
                            CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    }
            },
            maxLines = 2,
            shape = RoundedCornerShape(30.dp),
        )

        if(categories != null){
            // Category id 200 is left out of this sync, so for such a book the user's own category
            // choice is kept; a book's own category is shown once and then set to 200, so a later
            // pick is not overridden. With no book there is nothing to show, and the pick is kept.
            if(book != null && book.categoryId != 200){

                // Matches by id, and if two categories share an id, the first in list order wins.
                val category = categories.firstOrNull {
                    it.categoryId == book.categoryId
                }
                // When nothing matches, toString() on the null name gives the text "null", so
                // bookCategory is never left as a real null here.
                bookCategoryState.bookCategory = category?.categoryName.toString()
                book?.categoryId = 200
            }

        }
        // For option 3 the selling state is left as it is, so a user's tap on Sell/Donate/Rent
        // survives recomposition. Any other option is shown once and then set to 3; with a null
        // book the state keeps forSale's seed and the user's taps.
        if(book == null || book.option == 3){

        }else{
            // For example, option 1 selects 5 (Sell) and option 0 selects 6 (Donate); writing 3
            // afterwards stops this branch from running again.
            sellingState.sellingOptionsState = getToShowBookPriceOption(book?.option)
            book?.option = 3
        }

        // The category, selling and condition selectors come after the seeding steps above, so on
        // the same composition they already show the values taken from book.
        CategorySelection(categories,bookCategoryState)

        ThreeButtonSelector(sellingState)

        TwoButtonSelector(bookConditionState)

        // The price field is hidden for Donate (6), and the posted price is then forced to "0"
        // below, so any text left in priceText is not sent.
        if(sellingState.sellingOptionsState != 6) {

            OutlinedTextField(
                value = priceText,
                onValueChange = {
                    book?.price = ""
                    priceText = it },
                label = {
                    Text(getPriceLabel(sellingState.sellingOptionsState))
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                maxLines = 1,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(30.dp),
            )
        }

        // Author appears only after an image has been added, and in that case it is seeded from
        // book.author.
        if(imageData != null && imageData.isAdded){

            // Filled from the book only while the field is empty, so user edits are kept. With no
            // book it stays empty.
            if(authorText.isEmpty()){
                authorText = book?.author.orEmpty()
            }
        OutlinedTextField(
            value = authorText,
            onValueChange = { authorText = it },
            label = { Text("Author") },
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = {
                if(book != null && book.isAILoading == true)
                    Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    }
            },
            maxLines = 1,
            colors = TextFieldDefaults.outlinedTextFieldColors(unfocusedBorderColor = LIGHT_GRAY),
            shape = RoundedCornerShape(30.dp),
        )}

        // The description field needs both an added image and a tap on the "Add note" link, which
        // sets isDescriptionAdded.
        if(imageData != null && imageData.isAdded && isDescriptionAdded){
            // Same fill-once rule as the author field.
            if(descriptionText.isEmpty()){
                descriptionText = book?.desc.orEmpty()
            }
            OutlinedTextField(
                value = descriptionText,
                onValueChange = { descriptionText = it },
                label = { Text("Description") },
                modifier = Modifier.fillMaxWidth(),
                maxLines = 2,
                colors = TextFieldDefaults.outlinedTextFieldColors(unfocusedBorderColor = LIGHT_GRAY),
                shape = RoundedCornerShape(30.dp),
            )

        }
        // The weighted spacer takes the leftover height in the Column, pushing the link and post
        // button toward the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // The link shows only until it is tapped; the flag is saveable and nothing resets it, so
        // the description field stays visible from then on.
        if(imageData != null && imageData.isAdded && !isDescriptionAdded){
            Text(text = "Add note or book description", // desc field
                color = Color.Gray,
                textDecoration = TextDecoration.Underline,
                style = typography.body2,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .clickable { isDescriptionAdded = true }

            )
        }

        // With null categories no BookData is built and no post button is drawn at all.
        if(categories != null){
            // This looks up the category by its display name, the reverse of the id lookup above;
            // a name with no match, such as the text "null", gives a null id, which is posted as
            // 0.
            val category = categories.firstOrNull { it.categoryName == bookCategoryState.bookCategory }
            val categoryId = category?.categoryId
            println("sample compose cat" + categoryId)
            // Rebuilt on every recomposition from the current state, so the button always carries
            // the latest values. The condition and option fields hold the selector ids (6/7 and
            // 5/6/7), not the book's original option codes.
            val bookData = BookData(
                name = titleText,
                desc = descriptionText,
                author = authorText,
                price = if(sellingState.sellingOptionsState == 6) "0" else priceText,
                condition = bookConditionState.bookconditionState,
                option = sellingState.sellingOptionsState,
                categoryId = categoryId ?: 0
            )

            PostButton(onPostClick,bookData , isEditable)
        }
    }
}

@Composable
fun PostButton(
    onPostClick: (BookData) -> Unit,
    bookData: BookData,
    isEditable: Boolean
){
    // The click lambda captures the bookData passed in on the latest composition and posts it
    // unchanged; the button text depends only on isEditable.
    Button(onClick = {
        onPostClick(bookData)
    },
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(THEME_BLUE))
    {
        Icon(painter = painterResource(R.drawable.plus_icon_white), contentDescription = "", modifier = Modifier.size(15.dp))
        Text(text = if(isEditable) "Update" else "Post",
            modifier = Modifier.padding(start = 5.dp),
            fontSize = 18.sp)

    }
}

/**
 * Chooses the price field label from the selling id: for example, 7 gives "Offered Price
 * (Rs/month)", and any id outside 5–7 falls to the else label, which has no space before "(Rs)".
 */
private fun getPriceLabel(sellingOptionsState: Int) : String {
    return when(sellingOptionsState){
        5 -> "Offered Price (Rs)"
        6 -> "Donation Price (Rs)"
        7 -> "Offered Price (Rs/month)"
        else -> "Offered Price(Rs)"
    }
}
@Composable
fun ThreeButtonSelector(
    sellingState: SellingState = remember { SellingState() }
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Each id both draws its button and is written into the shared state on tap, so the
        // highlight moves on the next recomposition; an id outside 5–7 highlights nothing.
        listOf(5, 6 , 7).forEach { id ->
            Button(
                onClick = { sellingState.sellingOptionsState = id },
                modifier = Modifier.width(95.dp),
                shape = RoundedCornerShape(30.dp),
                border = BorderStroke(1.dp, color = if(sellingState.sellingOptionsState == id)THEME_BLUE else Gray),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (sellingState.sellingOptionsState == id) THEME_BLUE else White
                )
            ) {
                when (id) {
                    5 -> Text(
                        text = "Sell",
                        color = if(sellingState.sellingOptionsState == 5) White else Black
                    )
                    6 -> Text(
                        text = "Donate",
                        color = if(sellingState.sellingOptionsState == 6) White else Black,
                        maxLines = 1
                    )
                    7 -> Text(
                        text = "Rent",
                        color = if(sellingState.sellingOptionsState == 7) White else Black
                    )
                }
            }
        }
    }
}

// Maps the stored book option to the selling button id (5 = sell, 6 = donate, 7 = rent)
private fun getToShowBookPriceOption(bookDataOption: Int?) : Int {
    // A null or unknown option, such as 3, falls to 5 (Sell).
    return when(bookDataOption){
        1 -> {5}
        0 -> {6}
        2 -> {7}
        else -> {5}
    }
}
@Composable
fun TwoButtonSelector(
    bookConditionState: ConditionState = remember { ConditionState() }
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Id 5 is used only to place the "Condition:" label first, so SpaceBetween spreads the
        // label and the two buttons; only 6 (Old) and 7 (New) become buttons.
        listOf(5,6, 7).forEach { id ->
            if (id == 5){
                Text(" Condition:  ", color = Black, fontSize = 17.sp)
            }else{
                Button(
                    onClick = { bookConditionState.bookconditionState = id },
                    modifier = Modifier.width(100.dp),
                    shape = RoundedCornerShape(30.dp),
                    border = BorderStroke(1.dp, color = if(bookConditionState.bookconditionState == id) Color.Transparent else Color.Gray),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (bookConditionState.bookconditionState == id) THEME_BLUE else White
                    )
                ) {
                    when (id) {
                        6 -> Text(
                            text = "Old",
                            color = if(bookConditionState.bookconditionState == 6) White else Black)
                        7 -> Text(
                            text = "New",
                            color = if(bookConditionState.bookconditionState == 7) White else Black
                        )
                    }
                }
            }
        }
    }
}


/**
 * Draws a 64dp circular button showing the icon, with the text as a caption below it when the text
 * is non-empty; its click handler is empty.
 */
@Composable
fun ImageOptionButton(
    icon: ImageVector,
    text: String
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Button(
            onClick = {  },
            modifier = Modifier.size(64.dp),
            shape = CircleShape
        ) {
            Icon(imageVector = icon, contentDescription = text)
        }
        if (text.isNotEmpty()) {
            Text(
              text =   text,
                style = MaterialTheme.typography.caption
            )
        }
    }
}


/**
 * Shows the greeting line only once the field holds text; plain remember means the typed name
 * starts over with a new composition.
 */
@Composable
private fun HelloContent() {
    Column(modifier = Modifier.padding(16.dp)) {
        var name by remember { mutableStateOf("") }
        if (name.isNotEmpty()) {
            Text(
                text = "Hello, $name!",
                modifier = Modifier.padding(bottom = 8.dp),
                style = MaterialTheme.typography.h6
            )
        }
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            label = { Text("Name") }
        )
    }
}

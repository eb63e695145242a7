/*
 * Renders the home screen's content sections in Compose, with one `BuildComponent` call per
 * section model. `BuildComponent` reads the section's load state and `viewType` and hands the
 * model to a banner pager, book carousel, category grid, teaser image or row of fixed icons. Every
 * clickable element reports a single '@'-separated string to the shared `onItemClick` callback, so
 * the caller must parse these payloads. Book tiles read the user's saved coordinates from
 * `SharedPreferenceManager` to label each book with its distance. Icon taps also log an analytics
 * event chosen by the icon's position in the list.
 */
package com.brirovio.mybook.ui.home.composables

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirovio.mybook.R
import com.brirovio.mybook.data.ComponentState
import com.brirovio.mybook.data.model.Banner
import com.brirovio.mybook.data.model.BannersResponse
import com.brirovio.mybook.data.model.BookCategory
import com.brirovio.mybook.data.model.BooksCarouselModel
import com.brirovio.mybook.data.model.BooksComponentModel
import com.brirovio.mybook.data.model.CategoriesCarouselModel
import com.brirovio.mybook.data.model.RoundedIconsModel
import com.brirovio.mybook.data.model.TeaserModel
import com.brirovio.mybook.ui.theme.BLACK_TRANS
import com.brirovio.mybook.ui.theme.GREEN
import com.brirovio.mybook.ui.theme.SUPER_LIGHT_GREEN
import com.brirovio.mybook.ui.theme.THEME_RED
import com.brirovio.mybook.ui.theme.defaultPadding
import com.brirovio.mybook.ui.theme.imageHeight
import com.brirovio.mybook.ui.theme.imageWidth
import com.brirovio.mybook.ui.theme.padding_3
import com.brirovio.mybook.ui.theme.padding_6
import com.brirovio.mybook.ui.theme.padding_banner
import com.brirovio.mybook.ui.theme.paddingSmall
import com.brirovio.mybook.ui.theme.typography
import com.brirovio.mybook.ui.theme.zeroPadding
import com.brirovio.mybook.utils.SharedPreferenceManager
import com.brirovio.mybook.vo.Book
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import kotlin.math.absoluteValue

/**
 * Entry point for one home-screen section. The composable that is drawn depends on both
 * `componentState` and `viewType`. The same `onItemClick` callback is passed down to every child
 * builder.
 */
@Composable
fun BuildComponent(
    component: BooksComponentModel,
    onItemClick: (clickedItem: String) -> Unit,
    preferenceManager: SharedPreferenceManager,
    analytics: FirebaseAnalytics?
) {

    // A `DELETE` state and any state not matched here draw nothing, so the section collapses to no
    // height.
    when (component.componentState) {
        is ComponentState.LOADING -> {
            // While loading, every section shows a 300dp spinner placeholder except a section
            // whose `viewType` is "NOTHING", which stays empty.
            if (component.viewType != "NOTHING") {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp), contentAlignment = Alignment.Center
                ) {
                    // `AndroidView` inflates the classic `progress_smb` layout inside Compose. The
                    // factory runs when the view is first created, not on every recomposition.
                    AndroidView(
                        factory = { context: Context ->
                            LayoutInflater.from(context)
                                .inflate(R.layout.progress_smb, null, false)
                        }
                    )
                }
            }
        }
        is ComponentState.SUCCESS -> {
            // A null `viewType`, or one not listed below, renders nothing even in the `SUCCESS`
            // state.
            component.viewType?.let {
                when (it) {
                    "BANNER" -> {
                        // These casts assume the model's runtime class matches its `viewType`. A
                        // model whose class does not match throws `ClassCastException` during
                        // composition.
                        component as BannersResponse
                        BuildBannersComponent(component, onItemClick, it)
                    }
                    "ICONS" -> {
                        // The icons section uses none of the component's data. Its items come from
                        // the fixed list built in `getRoundedIconsList`.
                        BuildRoundIcons(onItemClick, preferenceManager, analytics)
                    }
                    "FAV_BOOKS" -> {
                        component as BooksCarouselModel
                        BuildCarouselComponent(component, onItemClick, preferenceManager, it)
                    }
                    "YOUR_CATEGORIES" -> {
                        component as BooksCarouselModel
                        BuildCarouselComponent(component, onItemClick, preferenceManager, it)
                    }
                    "RECENTLY_ADDED" -> {
                        component as BooksCarouselModel
                        BuildCarouselComponent(component, onItemClick, preferenceManager, it)
                    }
                    "NINETY_NINE_STORE" -> {
                        component as BooksCarouselModel
                        BuildCarouselComponent(component, onItemClick, preferenceManager, it)
                    }
                    "RECENTLY_VIEWED" -> {
                        component as BooksCarouselModel
                        BuildCarouselComponent(component, onItemClick, preferenceManager, it)
                    }
                    "NEARBY" -> {
                        component as BooksCarouselModel
                        BuildCarouselComponent(component, onItemClick, preferenceManager, it)
                    }
                    "CATEGORY_FICTION" -> {
                        component as BooksCarouselModel
                        BuildCarouselComponent(component, onItemClick, preferenceManager, it)
                    }
                    "CATEGORY_NON_FICTION" -> {
                        component as BooksCarouselModel
                        BuildCarouselComponent(component, onItemClick, preferenceManager, it)
                    }
                    "POPULAR_CATEGORIES" -> {
                        // Only "POPULAR_CATEGORIES" is drawn as a category grid. All eight book
                        // section types above share the carousel layout and differ only by the
                        // type string passed to the header.
                        component as CategoriesCarouselModel
                        BuildCategoryComponent(component, it, onItemClick)
                    }
                    "TEASER" -> {
                        component as TeaserModel
                        BuildTeaserComponent(component, onItemClick, it)
                    }
                    else -> {
                    }
                }
            }
        }
        is ComponentState.DELETE -> {
            // Only writes the model to standard output. No UI is emitted for deleted sections.
            println("devlog DELETE ComponentState.DELETE$component")
        }

    }

}

/**
 * Horizontally scrolling row of book tiles. Items are addressed by position, so the tile index
 * passed to `BookItem` is the book's index in `books`.
 */
@Composable
fun BooksGallery(
    books: List<Book>,
    onBookClick: (clickedItem: String) -> Unit,
    preferenceManager: SharedPreferenceManager
) {
    // `spacedBy` inserts `paddingSmall` only between items. The leading inset of the first tile
    // comes from `BookItem` itself.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(paddingSmall)) {
        items(books.size) { index ->
            with(books) {
                BookItem(index, this[index], onBookClick, preferenceManager)
            }
        }
    }
}

/**
 * One book tile, stacked top to bottom: a cover card, a price and distance row, then the title
 * clipped to three lines. All three use `imageWidth`, so the text lines up under the cover.
 */
@Composable
fun BookItem(
    index: Int,
    book: Book,
    onBookClick: (clickedItem: String) -> Unit,
    preferenceManager: SharedPreferenceManager
) {

    // Computed on every recomposition. The result is an empty string when no user location is
    // saved or the book has latitude 0.0, and the distance badge below is hidden in that case.
    val location = getBookLocation(preferenceManager, book.lat, book.lng)
    // An empty price string is shown as the literal "SHARE". Any other value is shown after the
    // localized `R.string.rupay` prefix and a space.
    val price =
        if (book.price.equals("", ignoreCase = true))
            "SHARE"
        else
            LocalContext.current.getString(R.string.rupay) + " " + book.price
    // Only the first tile gets left padding of `defaultPadding`, which aligns the row's start with
    // the section header. Later tiles rely on the row's `spacedBy` gap.
    Column(
        modifier = if (index == 0)
            Modifier.padding(defaultPadding, zeroPadding, zeroPadding, zeroPadding)
        else
            Modifier.padding(zeroPadding)
    ) {
        Card(
            modifier = Modifier.clickable(
                enabled = true,
                onClick = {
                    onBookClick(
                        "BOOK@" +
                                book.bookId + "@" +
                                book.lat + "@" +
                                book.lng + "@" +
                                location
                    )
                }
            )
        ) {
            // Coil loads the cover asynchronously with a crossfade. A failed load shows
            // `image_error`, and `Crop` fills the fixed `imageWidth` by `imageHeight` box.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(book.image)
                    .crossfade(true)
                    .build(),
                contentDescription = book.name,
                modifier = Modifier
                    .width(imageWidth)
                    .height(imageHeight),
                error = painterResource(R.drawable.image_error),
                contentScale = ContentScale.Crop
            )
        }
        Row(
            modifier = Modifier
                .width(imageWidth)
                .padding(zeroPadding, padding_6, zeroPadding, padding_6)
        ) {
            // Weight 1 against the badge's weight 2 gives the price one third of the row when a
            // distance is shown. When the badge is absent the price is the only weighted child and
            // takes the full width.
            Text(
                price,
                modifier = Modifier.weight(1F),
                color = Color.Gray,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = typography.subtitle1
            )
            // The badge is emitted only when `getBookLocation` produced text, so no green pill is
            // drawn for books without a distance.
            if (location.isNotEmpty()) {
                // The outer weighted row right-aligns the pill within its two thirds of the width.
                // The inner row draws the green rounded background around the marker and text.
                Row(
                    modifier = Modifier
                        .weight(2F),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier
                            .background(
                                SUPER_LIGHT_GREEN,
                                RoundedCornerShape(16.dp)
                            )
                            .padding(10.dp, padding_3)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.marker_kirtiman),
                            contentDescription = "",
                            modifier = Modifier
                                .width(10.dp)
                                .height(18.dp)
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            location,
                            color = GREEN,
                            textAlign = TextAlign.End,
                            style = typography.subtitle1
                        )
                    }
                }
            }
        }
        // The title is limited to three lines and ends with an ellipsis, so a long title cannot
        // widen the tile past the cover width.
        Text(
            book.name,
            modifier = Modifier.width(imageWidth),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = typography.body2
        )
    }

}

/**
 * Turns the user-to-book distance into a short label, or returns "" when the saved flag is false
 * or `bookLat` is 0.0. Examples: 50 m gives "<100 m", 450 gives "450 m", 2500 gives "2.50 km", and
 * 150000 gives ">99 km".
 */
private fun getBookLocation(
    preferenceManager: SharedPreferenceManager,
    bookLat: Double,
    bookLng: Double
): String {
    var location = ""
    val locationSaved = preferenceManager.getBooleanData("IS_LOCATION_SAVED")
    // Checking the saved flag first means the stored coordinates are read, and parsed, only after
    // the user has saved a location.
    if (locationSaved && bookLat != 0.0) {
        val shortestDistance = getShortestDistance(bookLat, bookLng, preferenceManager)
        // Metres are compared as whole numbers because `getShortestDistance` truncates to `Int`.
        // For example, 999.9 m becomes 999 and stays in the metre branch.
        if (shortestDistance < 1000) {
            location = if (shortestDistance < 100)
                "<100 m"
            else
                "$shortestDistance m"
        } else {
            val distanceInKM =
                (shortestDistance / 1000F)
            // The comparison is a strict greater-than on kilometres. So 99000 m gives 99.0 and
            // prints "99.00 km", while 99500 m gives 99.5 and prints ">99 km".
            if (distanceInKM > 99F) {
                location = ">99 km"
            } else {
                // `%.2f` rounds to two decimals using the default locale, so the decimal separator
                // follows the device settings.
                val distance = String.format("%.2f", distanceInKM)
                location = "$distance km"
            }
        }
    }
    return location
}

/**
 * Builds two `android.location.Location` objects and returns the straight-line distance between
 * them in metres, truncated to `Int`.
 */
private fun getShortestDistance(
    bookLat: Double,
    bookLng: Double,
    preferenceManager: SharedPreferenceManager
): Int {
    val userLocation = Location("")
    userLocation.latitude = preferenceManager.getStringData("LATTITUDE").toDouble()
    userLocation.longitude = preferenceManager.getStringData("LONGITUDE").toDouble()
    val bookLocation = Location("")
    bookLocation.latitude = bookLat
    bookLocation.longitude = bookLng
    // `distanceTo` returns a `Float` in metres. `toInt` drops the fraction, so 99.8 m becomes 99.
    return userLocation.distanceTo(bookLocation).toInt()
}

/**
 * A centred text banner: an optional title, an optional subtitle, and a red rounded pill holding
 * the button text. A null field simply omits its element, and the `type` argument does not affect
 * the output.
 */
@Composable
fun BuildBannerComponent(
    component: Banner,
    onItemClick: (clickedItem: String) -> Unit,
    type: String
) {
    println("devlog buttonText" + component.buttonText)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(defaultPadding, padding_banner, defaultPadding, padding_banner),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title and subtitle appear only when non-null. When the title is missing, the
        // subtitle's top padding still separates it from the element above.
        component.title?.let {
            Text(
                it, modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = typography.h6
            )
        }

        component.subTitle?.let {
            Text(
                it, modifier = Modifier
                    .padding(zeroPadding, paddingSmall, zeroPadding, zeroPadding)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = typography.body2
            )
        }
        Box(
            modifier = Modifier
                .padding(zeroPadding, paddingSmall, zeroPadding, zeroPadding)
                .clip(RoundedCornerShape(25.dp))
                .background(THEME_RED),
            contentAlignment = Alignment.Center
        ) {
            // Only the text inside the pill handles clicks, not the whole red box. Each click
            // sends the fixed payload "BUTTONSHOP@", regardless of which banner was tapped.
            component.buttonText?.let {
                Text(
                    it,
                    modifier = Modifier
                        .padding(paddingSmall)
                        .clickable(enabled = true, onClick = {
                            onItemClick("BUTTONSHOP@")
                        }),
                    color = Color.White
                )
            }

        }

    }
}

/**
 * Auto-scrolling image carousel built from `BannersResponse`, with a page indicator underneath.
 * Pages shrink and fade as they move away from the centre.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun BuildBannersComponent(
    component: BannersResponse,
    onItemClick: (clickedItem: String) -> Unit,
    type: String
) {
    // `rememberPagerState` keeps the current page across recompositions, so the auto-advance loop
    // and the indicator observe the same state.
    val pagerState = rememberPagerState(initialPage = 0)
    // These lists are rebuilt on every recomposition from `component.banners`. Banners with a null
    // image are left out of the URL list, so the page count equals the number of non-null images.
    val imageSlidersURlList: MutableList<String> = mutableListOf()
    val typesList: MutableList<Int> = mutableListOf()
    // A null `banners` list leaves both lists empty, which gives a pager with zero pages.
    component.banners?.forEach {
        it.image?.let { url ->
            imageSlidersURlList.add(url)
        }

        println("devlog internal" + it.type)
        it.type?.let { type ->
            typesList.add(type)
        }
    }

    // Auto-advance the pager to the next page every 4.25 seconds, wrapping around
    LaunchedEffect(Unit) {
        // The loop runs for as long as this composable stays in the composition. Leaving the
        // composition cancels the `LaunchedEffect` coroutine and ends the loop.
        while (true) {
            // `yield` and `delay` are both suspension points where cancellation is checked, so the
            // loop stops promptly once it is cancelled.
            yield()
            delay(4250)
            // The guard skips scrolling when there are no pages, which also avoids a modulo by
            // zero in the next step.
            if (pagerState.pageCount != 0) {
                // With 3 pages and the current page at 2, the target is (2+1)%3 = 0, so the pager
                // animates back to the first banner.
                pagerState.animateScrollToPage(
                    (pagerState.currentPage + 1) % (pagerState.pageCount)
                )
            }
        }
    }
    Column {
        Spacer(modifier = Modifier.size(20.dp))
        // `contentPadding` leaves `defaultPadding` on each side, so the neighbouring pages peek in
        // at the edges next to the scaled-down current page.
        HorizontalPager(
            count = imageSlidersURlList.size,
            modifier = Modifier
                .height(200.dp)
                .fillMaxWidth(),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = defaultPadding),
        ) { page ->
            val shape = RoundedCornerShape(8.dp)
            Card(
                modifier = Modifier.graphicsLayer {
                    // `calculateCurrentOffsetForPage` gives how many pages this page is from the
                    // current scroll position. Its absolute value is clamped to 0..1 in the
                    // interpolations below.
                    val pageOffset =
                        calculateCurrentOffsetForPage(page).absoluteValue
                    // Offset 0 gives scale 1, offset 0.5 gives 0.925, and offset 1 or more gives
                    // 0.85. The same value is applied to both axes so the card keeps its aspect
                    // ratio.
                    lerp(
                        start = 0.85f,
                        stop = 1f,
                        fraction = 1f - pageOffset.coerceIn(0f, 1f)
                    ).also { scale ->
                        scaleX = scale
                        scaleY = scale
                    }
                    // Alpha follows the same fraction: 1 at the centre, 0.75 halfway, and 0.5 for
                    // pages one or more positions away.
                    alpha = lerp(
                        start = 0.5f,
                        stop = 1f,
                        fraction = 1f - pageOffset.coerceIn(0f, 1f)
                    )
                }, shape = shape
            ) {
                // `BannerPageContent` is called with the click callback, both lists and the page
                // index. The value it returns is invoked at once, inside the card.
                BannerPageContent(onItemClick, typesList, page, imageSlidersURlList)()
            }
        }
        // The indicator reads the shared `pagerState`, so its highlighted dot follows both user
        // swipes and the auto-advance loop.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(defaultPadding)
        )

    }
}

/**
 * Draws a single full-width teaser image. The `component` and `type` arguments do not affect what
 * is drawn.
 */
@Composable
fun BuildTeaserComponent(
    component: TeaserModel,
    onItemClick: (clickedItem: String) -> Unit,
    type: String
) {

    Column {

        Box(
            modifier = Modifier.padding(defaultPadding, defaultPadding, defaultPadding, zeroPadding),
            contentAlignment = Alignment.Center
        ) {
            // The image address is fixed. A failed load falls back to the `rocket` drawable, and
            // any tap sends the payload "BOOSTER@".
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data("https://images.example/banner.png")
                    .crossfade(true)
                    .build(),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth().clickable(enabled = true, onClick = {
                    onItemClick("BOOSTER@")
                }),
                error = painterResource(R.drawable.rocket),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.height(15.dp))

    }

}

/**
 * A book section: a clickable header, then a horizontal gallery, then a 15dp gap. When `booksList`
 * is null, only the header and the gap are shown.
 */
@Composable
fun BuildCarouselComponent(
    component: BooksCarouselModel,
    onItemClick: (clickedItem: String) -> Unit,
    preferenceManager: SharedPreferenceManager,
    type: String
) {

    println("devlog book list size" + component.booksList?.size)
    Column {
        ComponentsHeaderRow(component.heading, type, onItemClick)
        // An empty but non-null list still composes an empty `LazyRow` with no tiles.
        component.booksList?.let {
            BooksGallery(it, onItemClick, preferenceManager)
        }
        Spacer(modifier = Modifier.height(15.dp))
    }
}

/**
 * Wraps the icon row in a 15dp gap above and a 25dp gap below.
 */
@Composable
fun BuildRoundIcons(
    onItemClick: (clickedItem: String) -> Unit,
    preferenceManager: SharedPreferenceManager,
    analytics: FirebaseAnalytics?,
) {
    Column {
        Spacer(modifier = Modifier.height(15.dp))
        RoundIconsGallery(onItemClick, preferenceManager, analytics)
        Spacer(modifier = Modifier.height(25.dp))
    }
}

/**
 * A horizontal row of the fixed shortcut icons, spaced 24dp apart.
 */
@Composable
fun RoundIconsGallery(
    onIconClick: (clickedItem: String) -> Unit,
    preferenceManager: SharedPreferenceManager,
    analytics: FirebaseAnalytics?
) {

    // The list is recreated on every recomposition. Its order sets the index each `RoundedItem`
    // receives, and that index drives the analytics event.
    val list = getRoundedIconsList()
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    )
    {
        items(list.size) { index ->
            with(list) {
                RoundedItem(
                    index = index,
                    model = this[index],
                    onItemClick = onIconClick,
                    preferenceManager = preferenceManager,
                    analytics = analytics
                )
            }
        }
    }

}

/**
 * A 65dp icon above its title. A click first logs the analytics event for its index, then sends
 * "ICON@linkType@link" to the callback.
 */
@Composable
fun RoundedItem(
    index: Int,
    model: RoundedIconsModel,
    onItemClick: (clickedItem: String) -> Unit,
    preferenceManager: SharedPreferenceManager,
    analytics: FirebaseAnalytics?
) {
    // As with book tiles, only the first icon carries left padding, so the row starts aligned with
    // the other sections.
    Column(
        modifier = if (index == 0)
            Modifier.padding(defaultPadding, zeroPadding, zeroPadding, zeroPadding)
        else
            Modifier.padding(zeroPadding), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(model.imageURL)
                .crossfade(true)
                .build(),
            contentDescription = model.title,
            modifier = Modifier
                .width(65.dp)
                .height(65.dp)
                .clickable(
                    enabled = true,
                    onClick = {
                        setFirebaseEvents(index, preferenceManager, analytics)
                        onItemClick("ICON@" + model.linkType + "@" + model.link)
                    }
                ),
            error = painterResource(R.drawable.image_error),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(10.dp))
        // `toString` on the title means a null title is displayed as the text "null" instead of
        // being skipped.
        Text(
            model.title.toString(),
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = typography.subtitle1
        )
    }

}

/**
 * Returns a new list on each call, holding four entries in the order free, request, 99, manga.
 * Positions 0 to 3 follow that order.
 */
private fun getRoundedIconsList(): List<RoundedIconsModel> {
    val list: ArrayList<RoundedIconsModel> = ArrayList()
    // Built but not added to the list
    val pwStore = RoundedIconsModel(
        "PW Store",
        "https://images.example/shop.png",
        "https://store.example/page"
    )
    val plantTree = RoundedIconsModel(
        "Plant Tree",
        "https://images.example/plant.png",
        "https://plant.example/?page_id=403"
    )
    val stores99 = RoundedIconsModel(
        "99 Store",
        "https://images.example/shelf.png",
        "99",
        1
    )
    val reqeustBook = RoundedIconsModel(
        "Request Book",
        "https://images.example/book.png",
        "request",
        1
    )
    val freeBook = RoundedIconsModel(
        "Free Books",
        "https://images.example/world-book-day.png",
        "free",
        1
    )
    val mangaBooks = RoundedIconsModel(
        "Manga",
        "https://images.example/manga.png",
        "manga",
        1
    )
    // The insertion order below sets the on-screen order and the index passed to
    // `setFirebaseEvents`. Reordering these lines changes which event each icon logs.
    list.add(freeBook)
    list.add(reqeustBook)
    list.add(stores99)
    list.add(mangaBooks)
    return list
}

/**
 * Section header with the heading text and a right arrow. Tapping anywhere on the row sends
 * "HEADER@" plus the section's `viewType`, for example "HEADER@NEARBY".
 */
@Composable
fun ComponentsHeaderRow(
    heading: String?,
    type: String,
    onItemClick: (clickedItem: String) -> Unit
) {
    // The clickable modifier comes after the padding, so the padding area is part of the tap
    // target too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(defaultPadding)
            .clickable(onClick = {
                onItemClick("HEADER@" + type)
            })
    ) {
        // Weights 2.5 and 0.5 split the row five to one between the text and the arrow. If
        // `heading` is null, the arrow is the only weighted child and fills the row, aligned to
        // the end.
        heading?.let {
            Text(
                it,
                modifier = Modifier.weight(2.5F),
                style = typography.h6,
                textAlign = TextAlign.Start
            )
        }
        Image(
            painter = painterResource(id = R.drawable.arrow_right_dark),
            contentDescription = "",
            modifier = Modifier
                .weight(.5F)
                .padding(zeroPadding, padding_6, zeroPadding, zeroPadding),
            alignment = Alignment.CenterEnd
        )
    }

}

/**
 * Category grid of up to two rows of three tiles under a clickable header. Both rows are skipped
 * when `categoriesList` is null.
 */
@Composable
fun BuildCategoryComponent(
    component: CategoriesCarouselModel,
    type: String,
    onItemClick: (clickedItem: String) -> Unit
) {
    // Logs the list size and type to standard output on every recomposition.
    println("devlog categories list size" + component.categoriesList?.size + "/" + type)
    Column {
        ComponentsHeaderRow(component.heading, type, onItemClick)
        component.categoriesList?.let {
            // Splits categories into two rows of up to three: the first three, then the next
            // three. CategoryRow leaves a missing tile's place empty.
            CategoryRow(it.take(3), onItemClick)
        }
        Spacer(modifier = Modifier.height(paddingSmall))
        // `drop(3)` passes every item after the third, but `CategoryRow` draws at most three of
        // them. So with 8 categories, the 7th and 8th are not shown.
        component.categoriesList?.let {
            CategoryRow(it.drop(3), onItemClick)
        }
        Spacer(modifier = Modifier.height(15.dp))
    }
}

/**
 * Lays out exactly three equal-width slots separated by `paddingSmall`. With 5 categories, the
 * second row gets two tiles plus one empty slot.
 */
@Composable
fun CategoryRow(
    categoriesList: List<BookCategory>,
    onItemClick: (clickedItem: String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(defaultPadding, zeroPadding, defaultPadding, zeroPadding)
    ) {
        // A missing item is replaced by a Spacer with weight 1, so existing tiles keep one third
        // of the width instead of stretching to fill the row.
        categoriesList.getOrNull(0)?.let { CategoryItem(it, onItemClick) } ?: Spacer(Modifier.weight(1F))
        Spacer(modifier = Modifier.width(paddingSmall))
        categoriesList.getOrNull(1)?.let { CategoryItem(it, onItemClick) } ?: Spacer(Modifier.weight(1F))
        Spacer(modifier = Modifier.width(paddingSmall))
        categoriesList.getOrNull(2)?.let { CategoryItem(it, onItemClick) } ?: Spacer(Modifier.weight(1F))
    }
}

/**
 * Declared on `RowScope` so that it can apply `weight(1F)` itself. It can therefore be called only
 * from inside a `Row`, as `CategoryRow` does.
 */
@Composable
fun RowScope.CategoryItem(
    category: BookCategory,
    onItemClick: (clickedItem: String) -> Unit
) {
    // Each tile is 100dp tall. The image fills the box, and a caption strip overlays its bottom
    // edge.
    Box(
        modifier = Modifier
            .weight(1F)
            .height(100.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A tap sends "CATEGORY@id@name", for example "CATEGORY@7@Poetry". A null name is
        // concatenated as the text "null".
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(category.categoryImage)
                .crossfade(true)
                .build(),
            contentDescription = category.categoryName,
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    enabled = true,
                    onClick = {
                        onItemClick(
                            "CATEGORY@" +
                                    category.categoryId + "@" +
                                    category.categoryName
                        )
                    }
                ),
            error = painterResource(R.drawable.image_error),
            contentScale = ContentScale.Crop
        )
        // The 20dp strip uses the translucent `BLACK_TRANS` background so the caption stays
        // readable over the image. The name is limited to one line with an ellipsis.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .align(Alignment.BottomCenter)
                .background(BLACK_TRANS)
        ) {
            category.categoryName?.let {
                Text(
                    it,
                    modifier = Modifier.align(Alignment.Center),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.caption
                )
            }
        }
    }
}

/**
 * Maps an icon's index to a fixed analytics event name. Indexes with no entry, such as 4 or 5, log
 * nothing.
 */
private fun setFirebaseEvents(
    index: Int,
    preferenceManager: SharedPreferenceManager,
    mFirebaseAnalytics: FirebaseAnalytics?
) {

    // Indexes are the positions from `getRoundedIconsList`, so changing that list's order changes
    // which event each index fires.
    when (index) {
        0 -> setFirebaseEvent("FIRE_MYSTERY", preferenceManager, mFirebaseAnalytics)
        1 -> setFirebaseEvent("FIRE_PW_Store", preferenceManager, mFirebaseAnalytics)
        2 -> setFirebaseEvent("FIRE_PW_Merch", preferenceManager, mFirebaseAnalytics)
        3 -> setFirebaseEvent("FIRE_PLANT", preferenceManager, mFirebaseAnalytics)
        6 -> setFirebaseEvent("FIRE_FREE", preferenceManager, mFirebaseAnalytics)
    }

}

/**
 * Logs one analytics event whose parameters hold only the user id. When `mFirebaseAnalytics` is
 * null, nothing is logged.
 */
private fun setFirebaseEvent(
    eventName: String,
    preferenceManager: SharedPreferenceManager,
    mFirebaseAnalytics: FirebaseAnalytics?
) {
    val bundle = Bundle()
    // The id is stored as an Int preference and sent as its decimal string under the key "userID".
    bundle.putString("userID", preferenceManager.getIntData("USER_ID").toString())
    mFirebaseAnalytics?.logEvent(eventName, bundle)
}

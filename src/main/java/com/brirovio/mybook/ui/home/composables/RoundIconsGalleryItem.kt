/*
 * Renders one rounded icon of a lazy list. It looks up the icon at its index and passes it,
 * together with the click callback, the preference manager and the Firebase Analytics instance, to
 * RoundedItem.
 */
package com.brirovio.mybook.ui.home.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirovio.mybook.data.model.RoundedIconsModel
import com.brirovio.mybook.utils.SharedPreferenceManager

class RoundIconsGalleryItem(
    private val iconsList: List<RoundedIconsModel>,
    private val onIconClick: (String) -> Unit,
    private val preferenceManager: SharedPreferenceManager,
    private val mFirebaseAnalytics: FirebaseAnalytics
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        RoundedItem(index, iconsList[index], onIconClick, preferenceManager, mFirebaseAnalytics)
    }
}

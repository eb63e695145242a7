/*
 * Builds ReelsViewModel with the given HomeRepository when a ViewModelProvider asks for it; any
 * other requested class throws IllegalArgumentException.
 */
package com.brirovio.mybook.ui.reels.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirovio.mybook.ui.home.repositories.HomeRepository
import com.brirovio.mybook.ui.reels.ReelsViewModel

class ReelsViewModelFactory(private val repository: HomeRepository):ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when{
            // The cast is unchecked, and isAssignableFrom also matches a request for a supertype
            // of ReelsViewModel.
            modelClass.isAssignableFrom(ReelsViewModel::class.java)-> ReelsViewModel(repository) as T
            else->throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}

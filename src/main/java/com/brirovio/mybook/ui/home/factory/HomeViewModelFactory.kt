/*
 * Builds HomeViewModel instances for ViewModelProvider and hands each one the repository given at
 * construction. Requests for any class that HomeViewModel cannot be assigned to throw
 * IllegalArgumentException.
 */
package com.brirovio.mybook.ui.home.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirovio.mybook.ui.home.HomeViewModel
import com.brirovio.mybook.ui.home.repositories.HomeRepository

class HomeViewModelFactory(
    private val repository: HomeRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}

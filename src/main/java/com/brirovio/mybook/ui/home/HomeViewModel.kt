/*
 * Builds the home screen's component list. It turns the repository's component list into typed
 * placeholder models in a Compose state list, then loads each entry separately and swaps it in
 * place when its data arrives. getAllComponents starts the flow on an IO coroutine, and
 * getComponentsData fills the list before calling callSpecificAPIs, which launches one coroutine
 * per entry. The UI reads the list as shared state, and a failure to load the component list is
 * reported through componentsError.
 */
package com.brirovio.mybook.ui.home

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brirovio.mybook.data.ComponentState
import com.brirovio.mybook.data.ComponentsResult
import com.brirovio.mybook.data.DataResult
import com.brirovio.mybook.data.model.BannersResponse
import com.brirovio.mybook.data.model.BooksCarouselModel
import com.brirovio.mybook.data.model.BooksComponentModel
import com.brirovio.mybook.data.model.CategoriesCarouselModel
import com.brirovio.mybook.data.model.IconsModel
import com.brirovio.mybook.data.model.TeaserModel
import com.brirovio.mybook.ui.home.repositories.HomeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    private val repository: HomeRepository
) : ViewModel() {
    /**
     * A Compose snapshot list, so the UI recomposes on every add or replace. Entries keep the
     * server's component order, and null entries are skipped when data is requested.
     */
    var componentsMutableList = mutableStateListOf<BooksComponentModel?>()
    /**
     * Receives an empty string when the component list fails to load, so observers learn only that
     * an error happened, not its cause.
     */
    val componentsError = MutableLiveData<String>()

    /**
     * Returns at once, because loading runs in a coroutine on viewModelScope and is cancelled when
     * the ViewModel is cleared.
     */
    fun getAllComponents() {
        println("alex getAllComponents size${componentsMutableList.size}")
        viewModelScope.launch(Dispatchers.IO) {
            getComponentsData()
        }
    }

    private suspend fun getComponentsData() {
        // Four server types get dedicated models with a fixed viewType. TEASER and ICONS are
        // marked SUCCESS right away, while POPULAR_CATEGORIES and BANNER start with null data
        // until their fetch fills them.
        when (val result = repository.loadComponents()) {
            is ComponentsResult.Success -> {
                println("alex COMP SIZE${result.components.size}")
                for (component in result.components) {
                    when (component.type) {
                        "POPULAR_CATEGORIES" -> {
                            println("alex components type${component.type}")
                            val model = CategoriesCarouselModel(component.heading, null)
                            model.viewType = "POPULAR_CATEGORIES"
                            componentsMutableList.add(model)
                        }

                        "BANNER" -> {
                            println("alex components type${component.type}")
                            val response = BannersResponse("success", null)
                            response.viewType = "BANNER"
                            componentsMutableList.add(response)
                        }

                        "TEASER" -> {
                            val model = TeaserModel(1)
                            model.viewType = "TEASER"
                            model.componentState = ComponentState.SUCCESS
                            componentsMutableList.add(model)
                        }

                        "ICONS" -> {
                            val model = IconsModel(1)
                            model.viewType = "ICONS"
                            model.componentState = ComponentState.SUCCESS
                            componentsMutableList.add(model)
                        }

                        else -> {
                            println("alex components type${component.type}")
                            val model = BooksCarouselModel(component.heading, null)
                            // Other types keep the server type as viewType, which picks the
                            // entry's data source and its view.
                            model.viewType = component.type
                            componentsMutableList.add(model)
                        }
                    }
                }
                println("alex components type call")
                // Called only after every component has been added, so each per-entry fetch
                // targets a model already in the list.
                callSpecificAPIs()
            }

            is ComponentsResult.Error -> {
                componentsError.postValue("")
            }
        }
    }

    /**
     * Iterates by index up to the size read when the loop starts. Each getComponentData call only
     * launches a coroutine and returns, so the loop ends before any data arrives and all fetches
     * run concurrently.
     */
    private fun callSpecificAPIs() {
        try {
            println("alex COMP list size${componentsMutableList.size}")
            for (i in 0 until componentsMutableList.size) {
                componentsMutableList[i]?.let { getComponentData(it) }
            }
        } catch (e: Exception) {
            println("alex COMP exception 1 e${e.localizedMessage}")
        }
    }

    private fun getComponentData(component: BooksComponentModel) {
        viewModelScope.launch(Dispatchers.IO) {
            getComponentDataFromAPI(component)
        }
    }

    /**
     * A DataResult.Error leaves the entry as its placeholder, with no state change and no message.
     */
    private suspend fun getComponentDataFromAPI(component: BooksComponentModel) {
        when (val result = repository.loadData(component)) {
            is DataResult.Success -> {
                // One update at a time, on the main thread: updates from the IO threads at once
                // lost each other's changes (ConcurrentModificationException) or failed in Compose.
                withContext(Dispatchers.Main) { updateMutableList(result.updatedComponent) }
            }

            is DataResult.Error -> {

            }
        }
    }

    private fun updateMutableList(updatedComponent: BooksComponentModel) {
        try {
            // The repository fills and returns the very entry it was given, so the entry is found
            // by identity; two components of one type each get their own data.
            val index = componentsMutableList.indexOfFirst { it === updatedComponent }
            // If no entry matches, index is -1 and the assignment throws. The catch logs it, and
            // no entry is replaced.
            componentsMutableList[index] = updatedComponent
        } catch (e: Exception) {
            e.printStackTrace()
            println(("alex exception 2 e${Unit}"))
        }
        val model = BooksCarouselModel("", null)
        model.viewType = "NOTHING"
        componentsMutableList.add(model)
    }
}

/*
 * Holds the UI state for a movie screen as StateFlows: a paged movie list, the selected movie id
 * and its detail result, a related-movies list with the movie it belongs to, and the screen parts
 * that failed to load. List pages come from the paginated base class, which calls fetchPageFlow.
 * Details are loaded by collecting the single-movie use case in viewModelScope. setCurrentMovie
 * must run before getSingleMovie, because an id of 0 skips the request.
 */
package com.jalvelix.anniversary.ui.screens.movies

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.data.models.ApiResult.Error
import com.jalvelix.anniversary.data.models.ApiResult.Loading
import com.jalvelix.anniversary.data.models.ApiResult.Success
import com.jalvelix.anniversary.domain.models.MovieItem
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.domain.models.SingleMovieItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.usecases.GetMovieListUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleMovieUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MoviesViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getMovieListUseCase: GetMovieListUseCase,
    private val getSingleMovieUseCase: GetSingleMovieUseCase,
    observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase,
) : PaginatedViewModel<MovieItem>(observeNetworkConnectionUseCase = observeNetworkConnectionUseCase) {

    private val _movies = MutableStateFlow<ApiResult<List<MovieItem>>>(Loading)
    val movies: StateFlow<ApiResult<List<MovieItem>>> = _movies.asStateFlow()

    private val _relatedMovies = MutableStateFlow<ApiResult<List<MovieItem>>>(Loading)
    val relatedMovies: StateFlow<ApiResult<List<MovieItem>>> = _relatedMovies.asStateFlow()

    /**
     * 0 means no movie is selected, and getSingleMovie does nothing while it stays 0.
     */
    private val _currentMovie = MutableStateFlow(0)
    val currentMovie: StateFlow<Int>
        get() = _currentMovie.asStateFlow()

    /**
     * Starts as Loading. Both single-movie loaders overwrite it with each emission, so whichever
     * request emits last decides what is shown.
     */
    private val _singleMovie = MutableStateFlow<ApiResult<SingleMovieItem>>(Loading)
    val singleMovie: StateFlow<ApiResult<SingleMovieItem>>
        get() = _singleMovie.asStateFlow()

    /**
     * Holds an empty SingleMovieItem until setRelatedMovies stores the movie that the related list
     * belongs to.
     */
    private val _movieLink = MutableStateFlow(SingleMovieItem())
    val movieLink: StateFlow<SingleMovieItem>
        get() = _movieLink.asStateFlow()

    private val _showErrorDialog = MutableStateFlow(false)
    val showErrorDialog: StateFlow<Boolean>
        get() = _showErrorDialog

    /**
     * Part names are added only by addPartToUnloadedList, which skips names already present, so
     * the list has no duplicates.
     */
    private val _unloadedParts = MutableStateFlow(emptyList<String>())
    val unloadedParts = _unloadedParts.asStateFlow()

    /**
     * Parameters are read by position: an Int limit first, then an Int page, defaulting to 10 and
     * 1. For example, fetchPageFlow(20) asks for 20 items from page 1.
     */
    override suspend fun fetchPageFlow(vararg params: Any?): Flow<ApiResult<List<MovieItem>>> {
        val limit = if (params.isNotEmpty()) params[0] as Int else 10
        val currentPage = if (params.size > 1) params[1] as Int else 1

        return getMovieListUseCase.execute(
            count = limit,
            page = currentPage
        )
            .flowOn(defaultDispatcher)
            .map { result ->
                when (result) {
                    is Success -> {
                        Success(result.result.items)
                    }

                    is Error -> result
                    Loading -> Loading
                }
            }
    }

    fun getMovieList() {
        Log.d("MyLog", "getMovieList")
        // Paging state lives in the base class, which calls fetchPageFlow for the next page.
        loadNextPage()
    }

    fun setCurrentMovie(movieId: Int) {
        _currentMovie.value = movieId
    }

    fun getSingleMovie() {
        val id = currentMovie.value
        if (id != 0) {
            viewModelScope.launch(Dispatchers.IO) {
                // A thrown exception becomes an Error carrying its message, or a generic text when
                // the message is null.
                getSingleMovieUseCase.execute(id, 3)
                    .flowOn(defaultDispatcher)
                    .catch { e -> _singleMovie.value = ApiResult.Error(e.message ?: "Something went wrong") }
                    .collect { response -> _singleMovie.value = response }
            }
        }
    }

    fun getSingleMovieById(movieId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the given id directly, without reading or changing currentMovie.
            getSingleMovieUseCase.execute(movieId, 0)
                .flowOn(defaultDispatcher)
                .catch { e -> _singleMovie.value = ApiResult.Error(e.message ?: "Something went wrong") }
                .collect { response -> _singleMovie.value = response }
        }
    }

    fun setRelatedMovies(relatedMovies: List<MovieItem>, movie: SingleMovieItem) {
        // Publishes a list that is already known as Success, without any request.
        _relatedMovies.value = Success(relatedMovies)
        _movieLink.value = movie
    }

    fun resetError() {
        Log.d("MyLog", "reset list and error")
        // Clearing the list lets the same part be reported, and raise the dialog, again.
        _unloadedParts.value = emptyList()
        _showErrorDialog.value = false
    }

    fun addPartToUnloadedList(screen: ScreenPart) {
        Log.d("MyLog", "add screen ${screen.partName}")
        val uniqueScreens = _unloadedParts.value
        // Only a part not yet listed raises the dialog. Reporting the same part twice leaves one
        // entry and no second trigger.
        if (!uniqueScreens.contains(screen.partName)) {
            _unloadedParts.value = uniqueScreens + screen.partName
            _showErrorDialog.value = true
        }
    }
}

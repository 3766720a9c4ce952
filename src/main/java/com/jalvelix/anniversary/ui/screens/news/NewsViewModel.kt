/*
 * Holds news-screen state as StateFlows: a paged list, a selected id, one detail result, a related
 * list and an error-dialog flag. List pages come through the overridden fetchPageFlow, which
 * copies each emitted result into news. Detail loads run in viewModelScope and write each result,
 * or a caught error, into singleNews. getSingleNews reads the id stored by setCurrentNews, so
 * setCurrentNews must run first, while getSingleNewsById takes the id directly. The Dagger Lazy
 * use cases are created on their first get().
 */
package com.jalvelix.anniversary.ui.screens.news

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.NewsItem
import com.jalvelix.anniversary.domain.models.SingleNewsItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.usecases.GetNewsListUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleNewsUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NewsViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getNewsListUseCase: Lazy<GetNewsListUseCase>,
    private val getSingleNewsUseCase: Lazy<GetSingleNewsUseCase>,
    observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase
) : PaginatedViewModel<NewsItem>(observeNetworkConnectionUseCase) {
    private val _news = MutableStateFlow<ApiResult<List<NewsItem>>>(ApiResult.Loading)
    val news = _news.asStateFlow()

    /**
     * Holds -1 until setCurrentNews stores a selected id.
     */
    private val _currentNews = MutableStateFlow(-1)
    val currentNews: StateFlow<Int> get() = _currentNews

    private val _singleNews = MutableStateFlow<ApiResult<SingleNewsItem>>(ApiResult.Loading)
    val singleNews get() = _singleNews.asStateFlow()

    private val _actualNews = MutableStateFlow<ApiResult<List<NewsItem>>>(ApiResult.Loading)
    val actualNews = _actualNews.asStateFlow()

    private val _showErrorDialog = MutableStateFlow(false)
    val showErrorDialog: StateFlow<Boolean> get() = _showErrorDialog

    // params: [0] page size (defaults to 10), [1] page number (defaults to 1)
    override suspend fun fetchPageFlow(vararg params: Any?): Flow<ApiResult<List<NewsItem>>> {
        // Missing arguments fall back to defaults: fetchPageFlow() gives limit 10 and page 1, and
        // fetchPageFlow(20) gives limit 20 and page 1. A present argument that is not an Int, null
        // included, makes the cast throw.
        val limit = params.getOrElse(0) { 10 } as Int
        val page = params.getOrElse(1) { 1 } as Int
        // onEach stores every emitted result in news only while the returned flow is being
        // collected.
        return getNewsListUseCase.get().execute(limit, page).flowOn(defaultDispatcher)
            .onEach { apiResult -> _news.value = apiResult }
    }

    fun getNewsList() {
        loadNextPage()
    }

    fun getSingleNews() {
        Log.d("MyLog", "getSingleNews()")
        val newsId = currentNews.value
        // Only an id of 0 skips the request.
        if (newsId != 0) {
            viewModelScope.launch(Dispatchers.IO) {
                // catch handles only exceptions thrown upstream and stores the message or a
                // fallback text. The flow then completes, so collect returns.
                val result =
                    getSingleNewsUseCase.get().execute(newsId, 3)
                        .flowOn(defaultDispatcher)
                        .catch { e ->
                            _singleNews.value = ApiResult.Error(e.message ?: "Something went wrong")
                        }
                    result.collect {
                        Log.d("MyLog", "result news = $it")
                        _singleNews.value = it
                    }
            }
        }
    }

    /**
     * Does the same load as getSingleNews, but with the given id, and neither reads nor changes
     * currentNews.
     */
    fun getSingleNewsById(newsId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                getSingleNewsUseCase.get().execute(newsId, 3)
                    .flowOn(defaultDispatcher)
                    .catch { e ->
                        _singleNews.value = ApiResult.Error(e.message ?: "Something went wrong")
                    }
            result.collect {
                Log.d("MyLog", "result news = $it")
                _singleNews.value = it
            }
        }
    }

    fun setCurrentNews(newsId: Int) {
        _currentNews.value = newsId
    }

    /**
     * Publishes an already known list as Success without making a request.
     */
    fun setActualNews(related: List<NewsItem>) {
        _actualNews.value = ApiResult.Success(related)
    }

    fun resetError() {
        _showErrorDialog.value = false
    }

    /**
     * The flag stays true until resetError clears it.
     */
    fun setShowError() {
        _showErrorDialog.value = true
    }
}

/*
 * Holds the UI state for a photo bank screen: a page of photos, the items for one chosen photo,
 * and whether the network is up. Construction starts the first photo load and the network watch
 * right away. Each load launches a coroutine that collects a use-case flow and writes every
 * emitted ApiResult into its own MutableStateFlow. An exception thrown upstream becomes
 * ApiResult.Error instead of ending the screen's state.
 */
package com.jalvelix.anniversary.ui.screens.photoBank

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PhotoBankItem
import com.jalvelix.anniversary.domain.models.PhotoBankWithDescriptionItem
import com.jalvelix.anniversary.ui.usecases.GetCategoryPhotoBankItemListUseCase
import com.jalvelix.anniversary.ui.usecases.GetPhotoListUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PhotosViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getPhotoListUseCase: GetPhotoListUseCase,
    private val getCategoryPhotoBankItemListUseCase: GetCategoryPhotoBankItemListUseCase,
    private val observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase,
) : ViewModel() {
    /**
     * Starts as Loading so observers show a loading state until the use case emits its first
     * result.
     */
    private val _photos = MutableStateFlow<ApiResult<List<PhotoBankItem>>>(
        ApiResult.Loading,
    )
    val photos = _photos.asStateFlow()
    private val _selectedPhotos = MutableStateFlow<ApiResult<List<PhotoBankWithDescriptionItem>>>(
        ApiResult.Loading,
    )
    val selectedPhotos = _selectedPhotos.asStateFlow()

    /**
     * Nothing in this class changes the page, so every getPhotoList call asks for page 1 with 10
     * items.
     */
    private var currentPhotosPage = 1
    private val itemsPhotosPerPage = 10
    /**
     * True until the connection flow's first emission, so the UI starts in the connected state.
     */
    private val _hasNetworkConnection = MutableStateFlow(true)  // Изначально вы можете предположить наличие соединения
    val hasNetworkConnection: StateFlow<Boolean>
        get() = _hasNetworkConnection.asStateFlow()

    /**
     * Both coroutines run in viewModelScope, so they are cancelled when the ViewModel is cleared.
     */
    init {
        getPhotoList()
        observeNetworkChanges()
    }

    fun getPhotoList() {
        // Each call launches a new collector and leaves earlier ones running, so more than one may
        // write to _photos.
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                getPhotoListUseCase.execute(itemsPhotosPerPage, currentPhotosPage)
            response
                .flowOn(defaultDispatcher)
                .catch { e -> _photos.value = ApiResult.Error(e.message ?: "Something went wrong") }
                .collect {
                    _photos.value = it
                }
        }
    }

    // Загружаем выбранное изображение
    fun getSelectedPhoto(photoId: Int) {
        Log.d("MyLog", "getSelectedPhoto photoId = $photoId")
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                getCategoryPhotoBankItemListUseCase.execute(photoId)
            response
                .flowOn(defaultDispatcher)
                .catch { e -> _selectedPhotos.value = ApiResult.Error(e.message ?: "Something went wrong") }
                .collect {
                    _selectedPhotos.value = it
                }
        }
    }

    // Обозреваем сетевые изменения
    private fun observeNetworkChanges() {
        viewModelScope.launch {
            // Collects until the scope is cancelled; the branches just copy isConnected into the
            // state.
            observeNetworkConnectionUseCase.execute().collect { isConnected ->
                if (isConnected) {
                    _hasNetworkConnection.value = true  // Обновляем состояние
                } else {
                    _hasNetworkConnection.value = false  // Обновляем состояние
                }
            }
        }
    }
}

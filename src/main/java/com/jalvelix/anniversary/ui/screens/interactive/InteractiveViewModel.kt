/*
 * Keeps the interactive screen's state in StateFlows: the picked photo, loaded frames, the
 * selected frame, sticker instruction text and the current sheet state. Construction starts one
 * load through the use case, and a success fills the frames, selects the first one and sets the
 * text. Errors, loading results and thrown exceptions leave the defaults. The screen writes
 * through the setters and observes read-only views.
 */
package com.jalvelix.anniversary.ui.screens.interactive

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.domain.models.BorderItem
import com.jalvelix.anniversary.domain.models.Thumb
import com.jalvelix.anniversary.ui.usecases.GetInteractiveInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import com.jalvelix.anniversary.data.models.ApiResult

class InteractiveViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getInteractiveInfoUseCase: GetInteractiveInfoUseCase,
) : ViewModel() {
    private val _userPhoto = MutableStateFlow<Pair<Bitmap, Uri>?>(null)
    private val _frameList = MutableStateFlow<List<BorderItem>>(emptyList())
    /**
     * Holds an empty placeholder frame until a load succeeds, and again if the loaded list is
     * empty.
     */
    private val _selectedFrame = MutableStateFlow(BorderItem(Thumb()))
    private val _stickerInstruction = MutableStateFlow("")
    private val _currentState = MutableStateFlow(InteractiveState.BEGIN)

    /**
     * Each access wraps the same backing flow in a fresh read-only view.
     */
    val userPhoto get() = _userPhoto.asStateFlow()
    val frameList get() = _frameList.asStateFlow()
    val selectedFrame get() = _selectedFrame.asStateFlow()
    val stickerInstruction get() = _stickerInstruction.asStateFlow()
    val currentState get() = _currentState.asStateFlow()

    enum class InteractiveState {
        BEGIN,
        ADD_FRAME,
        SHOW_STICKERPACK_CONDITION
    }

    fun setUserPhoto(photo: Pair<Bitmap, Uri>) {
        _userPhoto.value = photo
    }

    /**
     * Placed after the property declarations so every flow exists before the load writes to it.
     */
    init {
        getInteractiveInfo()
    }

    fun getInteractiveInfo() {
        viewModelScope.launch {
            // flowOn moves only the use case's upstream work to the injected dispatcher;
            // collection runs in viewModelScope, and catch handles upstream exceptions, not ones
            // thrown in collect.
            getInteractiveInfoUseCase.execute()
                .flowOn(defaultDispatcher)
                .catch {
                    // Upstream failures are ignored.
                }.collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            _frameList.value = result.result.borders
                            // With borders [a, b], a becomes selected; with an empty list, the
                            // placeholder is used.
                            _selectedFrame.value = result.result.borders.firstOrNull() ?: BorderItem(Thumb())
                            _stickerInstruction.value = result.result.text
                        }
                        is ApiResult.Error -> {
                            // Errors leave the current state unchanged.
                        }
                        ApiResult.Loading -> {}
                    }
                }
        }
    }

    fun setFrame(frame: BorderItem) {
        _selectedFrame.value = frame
    }

    /**
     * StateFlow ignores a value equal to the current one, so setting ADD_FRAME twice in a row does
     * not rerun the screen's LaunchedEffect.
     */
    fun setState(state: InteractiveState) {
        _currentState.value = state
    }
}

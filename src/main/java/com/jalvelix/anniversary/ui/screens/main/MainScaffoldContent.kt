/*
 * Renders the main screen's body as one vertical lazy list of content modules in a fixed order,
 * with two overlays drawn after it: a photo slider dialog and an error dialog. The class only
 * stores state holders, view models and navigation callbacks given by its caller, and its
 * composable invoke method is the entry point that takes the scaffold's inner padding. The same
 * MutableState instances, such as the request flags and the photo selection, go both to the module
 * items and to the overlay logic, so a write made in one place is read everywhere else. When the
 * error dialog's refresh is pressed, the names in unloadedList are mapped to request flags, which
 * are set to true before the view model is asked to reset that list.
 */
package com.jalvelix.anniversary.ui.screens.main

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.BannerInfo
import com.jalvelix.anniversary.domain.models.MainScreenModule
import com.jalvelix.anniversary.domain.models.PhotoBankItem
import com.jalvelix.anniversary.domain.models.SectionItemShort
import com.jalvelix.anniversary.ui.dialogs.ErrorDialog
import com.jalvelix.anniversary.ui.screens.actions.ActionsViewModel
import com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel
import com.jalvelix.anniversary.ui.screens.news.NewsViewModel
import com.jalvelix.anniversary.ui.screens.odna.OdnaViewModel
import com.jalvelix.anniversary.ui.screens.photoBank.PhotoDialog
import com.jalvelix.anniversary.ui.screens.photoBank.PhotosViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import kotlinx.coroutines.flow.StateFlow

/**
 * Every constructor value is a state holder, a view model or a callback owned by the caller, and
 * nothing is copied. Writes to the MutableState parameters, such as the request flags or
 * showHomePhotoDialog, therefore reach the caller's state directly.
 */
internal class MainScaffoldContent(
    private val mainListState: LazyListState,
    private val showHomePhotoDialog: MutableState<Boolean>,
    private val selectedPhotoItem: MutableState<Int?>,
    private val currentPhotoList: MutableState<List<PhotoBankItem>?>,
    private val photosViewModel: PhotosViewModel,
    private val showError: State<Boolean>,
    private val typography: ExtendedTypography,
    private val onLaunchNewsScreen: () -> Unit,
    private val onLaunchOurVictoryScreen: () -> Unit,
    private val onLaunchMoviesScreen: () -> Unit,
    private val onLaunchSongsScreen: () -> Unit,
    private val onLaunchStarsScreen: () -> Unit,
    private val onLaunchHistoryScreen: () -> Unit,
    private val bannerInfo: State<BannerInfo?>,
    private val newsViewModel: NewsViewModel,
    private val shouldRequestNewsData: MutableState<Boolean>,
    private val onLaunchSingleNewsScreen: () -> Unit,
    private val viewModel: MainViewModel,
    private val onLaunchActionsScreen: () -> Unit,
    private val actionViewModel: ActionsViewModel,
    private val shouldRequestActionsData: MutableState<Boolean>,
    private val moviesViewModel: MoviesViewModel,
    private val onLaunchSingleMovieScreen: () -> Unit,
    private val shouldRequestMoviesData: MutableState<Boolean>,
    private val shouldRequestSongsData: MutableState<Boolean>,
    private val onLaunchOdnaListScreen: () -> Unit,
    private val odnaViewModel: OdnaViewModel,
    private val onLaunchSingleOdnaScreen: () -> Unit,
    private val shouldRequestOneData: MutableState<Boolean>,
    private val onLaunchPhotosScreen: () -> Unit,
    private val apiPhotosResult: State<ApiResult<List<PhotoBankItem>>>,
    private val section: State<ApiResult<List<SectionItemShort>>>,
    private val shouldRequestHistoryData: MutableState<Boolean>,
    private val unloadedList: StateFlow<List<String>>,
) {
    // Because invoke is an operator, the caller draws the content by calling an instance as a
    // function with the padding, for example content(innerPadding).
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Modifier order matters here: the padding is applied before the background, so the light
        // gray fill covers only the area inside innerPadding and not the padded margins.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(color = jalvelixColors.lightGray),
            state = mainListState,
            content = {

                item {
                    // Items appear in the list in the order they are declared, so this top row is
                    // always the first entry. Some entries are plain composable calls like this
                    // one, while others build an object and then invoke it with the item scope.
                    MainTopButtonsItem(
                        typography,
                        onLaunchNewsScreen,
                        onLaunchOurVictoryScreen,
                        onLaunchMoviesScreen,
                        onLaunchSongsScreen,
                        onLaunchStarsScreen,
                        onLaunchHistoryScreen,
                        bannerInfo
                    )
                }
                item {

                    //Новости
                    NewsModuleItem(
                        typography,
                        onLaunchNewsScreen,
                        newsViewModel,
                        shouldRequestNewsData,
                        onLaunchSingleNewsScreen,
                        viewModel
                    )
                }

                item {
                    //Акции и спецпредложения
                    ActionModuleItem(
                        typography,
                        onLaunchActionsScreen,
                        actionViewModel,
                        shouldRequestActionsData,
                        viewModel
                    )
                }
                item { QuestModuleItem(typography, onLaunchStarsScreen) }
                item {
                    //Фильмы
                    MoviesModuleItem(
                        typography,
                        onLaunchMoviesScreen,
                        moviesViewModel,
                        onLaunchSingleMovieScreen,
                        shouldRequestNewsData,
                        viewModel,
                        shouldRequestMoviesData
                    )
                }
                item {
//Песни
                    MainContentSongsItem(
                        viewModel,
                        typography,
                        onLaunchSongsScreen,
                        shouldRequestSongsData
                    )(this)
                }
                item {
                    // Like the songs and photos entries, this object is built and then invoked
                    // with `this`, which passes the LazyItemScope of the enclosing item to its
                    // invoke function.
                    MainContentOdnaItem(
                        typography,
                        onLaunchOdnaListScreen,
                        odnaViewModel,
                        onLaunchSingleOdnaScreen,
                        shouldRequestOneData,
                        viewModel
                    )(this)
                }
                item {
//Фотобанк
                    MainContentPhotosItem(
                        typography,
                        onLaunchPhotosScreen,
                        photosViewModel,
                        apiPhotosResult,
                        selectedPhotoItem,
                        currentPhotoList,
                        showHomePhotoDialog
                    )(this)
                }
                item {
                    //Наша победа
                    MainContentOurVictoryItem(
                        typography,
                        onLaunchOurVictoryScreen,
                        section
                    )(this)
                }
                item {
                    //Слайды истории Победы
                    HistoryModuleItem(
                        viewModel,
                        typography,
                        onLaunchHistoryScreen,
                        section,
                        shouldRequestHistoryData
                    )

                }

                item {
                    // Adds fixed 32 dp of empty space after the last module so the final content
                    // does not end flush with the bottom of the list.
                    Spacer(Modifier.height(32.dp))
                }
            }
        )

        //Показать фотоСлайдер
        if (showHomePhotoDialog.value && selectedPhotoItem.value != null && currentPhotoList.value != null) {

            // The slider opens only when the flag is set and both the selected id and the photo
            // list are non-null. Closing clears only the flag, so the last selection and list stay
            // in place.
            PhotoDialog(
                photosViewModel
            ) {
                // Debug log with a fixed tag, written each time the dialog's close callback runs.
                Log.d("MyLog", "click close 1")
                showHomePhotoDialog.value = false
            }
        }


//Показать диалог с ошибкой
        if (showError.value) {
            // The remembered value exists only while showError stays true. It starts as true
            // because it is read inside this branch. If showError turns false and later true
            // again, a new state that is again true is created.
            val isShown = remember { mutableStateOf(showError.value) }
            // The refresh lambda reads unloadedList.value when it is clicked, not at composition
            // time, so it acts on the list's current contents.
            ErrorDialog(onClickRefreshButton = {
                if (unloadedList.value.isNotEmpty()) {
                    // When the list is empty, nothing happens: no flag changes and the reset is
                    // not called.
                    for (item in unloadedList.value) {
                        // The when has no else branch, so any name other than the four listed,
                        // including modules such as actions or odna, is skipped without effect.
                        // Repeated names only set the same flag to true again.
                        when (item) {
                            // Names are compared to each enum entry's moduleName string, so a name
                            // in the list must match that string exactly for its flag to be set.
                            MainScreenModule.NEWS.moduleName -> shouldRequestNewsData.value = true
                            MainScreenModule.MOVIES.moduleName -> shouldRequestMoviesData.value =
                                true

                            MainScreenModule.SONGS.moduleName -> shouldRequestSongsData.value = true
                            MainScreenModule.HISTORY.moduleName -> shouldRequestHistoryData.value =
                                true
                        }
                    }
                    // Runs only after every name has been processed, so all matching flags are
                    // already true before the list is cleared through the view model.
                    viewModel.resetUnloadedList()
                }
            }, isDialogVisible = isShown)

        }
    }
}

/*
 * Builds the home screen of the app. MainScreen turns each destination into a navigation lambda
 * and passes those lambdas, together with the feature view models, to MainContent. MainContent
 * collects flows from MainViewModel and PhotosViewModel and keeps the photo dialog, photo
 * selection and need-update flags in remembered state. It watches connectivity to raise the
 * need-update flags for modules recorded as unloaded, shows an invite bottom sheet when
 * isModalShow emits false, and requests the banner once. All of this is handed to
 * MainScaffoldContent, which is called with the Scaffold's padding.
 */
package com.jalvelix.anniversary.ui.screens.main

import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalvelix.anniversary.domain.models.MainScreenModule
import com.jalvelix.anniversary.domain.models.PhotoBankItem
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.screens.actions.ActionsViewModel
import com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel
import com.jalvelix.anniversary.ui.screens.news.NewsViewModel
import com.jalvelix.anniversary.ui.screens.odna.OdnaViewModel
import com.jalvelix.anniversary.ui.screens.photoBank.PhotosViewModel
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import kotlinx.coroutines.launch

/**
 * Entry composable for the home destination; it holds no state of its own and only wires
 * navigation callbacks and the optional invite userId into MainContent.
 */
@Composable
fun MainScreen(
    navController: NavController,
    newsViewModel: NewsViewModel,
    actionViewModel: ActionsViewModel,
    photosViewModel: PhotosViewModel,
    moviesViewModel: MoviesViewModel,
    odnaViewModel: OdnaViewModel,
    userId: String? = null
) {
    val controller = LocalNavController.current
    // Each callback builds a new Destination with no arguments and navigates through the
    // navController parameter, so a detail screen opened this way is not told which item to show
    // by this call.
    MainContent(
        navController = navController,
        newsViewModel = newsViewModel,
        actionViewModel = actionViewModel,
        photosViewModel = photosViewModel,
        moviesViewModel = moviesViewModel,
        odnaViewModel = odnaViewModel,
        onLaunchNewsScreen = { navController.navigate(Destination.NewsScreen()) },
        onLaunchActionsScreen = { navController.navigate(Destination.ActionsScreen()) },
        onLaunchHistoryScreen = { navController.navigate(Destination.HistoryScreen()) },
        onLaunchMoviesScreen = { navController.navigate(Destination.MoviesScreen()) },
        onLaunchSingleMovieScreen = { navController.navigate(Destination.SingleMovieScreen()) },
        onLaunchOurVictoryScreen = { navController.navigate(Destination.OurVictoryScreen()) },
        onLaunchSongsScreen = { navController.navigate(Destination.SongsScreen()) },
        onLaunchStarsScreen = { navController.navigate(Destination.StarsScreen()) },
        onLaunchPhotosScreen = { navController.navigate(Destination.PhotosScreen()) },
        onLaunchSingleNewsScreen = { navController.navigate(Destination.SingleNewsScreen()) },
        onLaunchSingleOdnaScreen = { navController.navigate(Destination.SingleOdnaScreen()) },
        onLaunchOdnaListScreen = { navController.navigate(Destination.OdnaScreen()) },
        userId = userId,
    )
}

/**
 * Holds the screen's UI state and the sheet state, then passes them to MainScaffoldContent inside a
 * Scaffold with the bottom bar.
 */
@Composable
fun MainContent(
    navController: NavController,
    userId: String? = null,
    newsViewModel: NewsViewModel,
    actionViewModel: ActionsViewModel,
    photosViewModel: PhotosViewModel,
    moviesViewModel: MoviesViewModel,
    odnaViewModel: OdnaViewModel,
    onLaunchNewsScreen: () -> Unit,
    onLaunchActionsScreen: () -> Unit,
    onLaunchHistoryScreen: () -> Unit,
    onLaunchMoviesScreen: () -> Unit,
    onLaunchSingleMovieScreen: () -> Unit,
    onLaunchOurVictoryScreen: () -> Unit,
    onLaunchSongsScreen: () -> Unit,
    onLaunchStarsScreen: () -> Unit,
    onLaunchPhotosScreen: () -> Unit,
    onLaunchSingleNewsScreen: () -> Unit,
    onLaunchSingleOdnaScreen: () -> Unit,
    onLaunchOdnaListScreen: () -> Unit
) {
    // hiltViewModel resolves MainViewModel from the current ViewModelStoreOwner, so repeated
    // recompositions get the same instance rather than a new one.
    val viewModel = hiltViewModel<MainViewModel>()
    val sections = viewModel.sections.collectAsState()
    val allPhotos = photosViewModel.photos.collectAsState()
    val typography = LocalExtendedTypography.current
    val listState = rememberLazyListState()
    // These three holders use remember, not rememberSaveable, so the open dialog, selected photo
    // and current list survive recomposition but are reset if the composition is recreated.
    val showDialog = remember { mutableStateOf(false) }
    val photoIndex: MutableState<Int?> = remember { mutableStateOf(null) }
    val currentList: MutableState<List<PhotoBankItem>?> = remember { mutableStateOf(null) }
    // The need-update flags are raised here when the connection returns and are passed to
    // MainScaffoldContent, which reads them.
    val needUpdateNewsItem = remember { mutableStateOf(false) }
    val needUpdateActionItem = remember { mutableStateOf(false) }
    val needUpdateMovieItem = remember { mutableStateOf(false) }
    val needUpdateSongItem = remember { mutableStateOf(false) }
    val needUpdateOdnaItem = remember { mutableStateOf(false) }
    val needUpdateHistoryItem = remember { mutableStateOf(false) }
    // The state object itself is kept here, not its value, so the connectivity effect reads the
    // list as it is at the moment the effect runs.
    val unloadedList = viewModel.unloadedScreens
    val showErrorState = viewModel.showErrorDialog.collectAsState()
    val scope = rememberCoroutineScope()
    val showModal = viewModel.isModalShow.collectAsState()
    // Unlike the other flows here, the banner is collected with the lifecycle, so collection
    // pauses while the screen is below the STARTED state.
    val bannerInfo = viewModel.bannerInfo.collectAsStateWithLifecycle()

    // With skipHalfExpanded set, show() moves the sheet straight to fully expanded instead of
    // stopping halfway.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    //ID пригласившего пользователя, при переходе по инвайт-ссылке
    userId?.let {
        Log.d("MyLog", "userId from invite = $it")
        // A userId that is not a decimal integer string is ignored. This block runs on every
        // recomposition, so the referrer id is stored again each time while userId is a valid integer.
        userId.toIntOrNull()?.let { id -> viewModel.setReferrerId(id) }
    }

    //Проверяем состояние подклеченя к сети
    val hasNetworkConnection = viewModel.hasNetworkConnection.collectAsState()

    //При наличии подключения к сети, вызываем необходимое событие
    LaunchedEffect(hasNetworkConnection.value) {
        // The effect restarts each time the connection value changes. When it becomes true, every
        // unloaded module name is mapped to its flag; for example, a list holding the NEWS and
        // HISTORY module names sets those two flags to true and leaves the movie and song flags
        // unchanged.
        if (hasNetworkConnection.value) {
            Log.d("MyLog", "HistoryContent unloadedList = " + unloadedList.value.toString())
            // On an empty list nothing is reset. Names that match none of the four branches raise
            // no flag but are still cleared, because resetUnloadedList runs after the loop.
            if (unloadedList.value.isNotEmpty()) {
                unloadedList.value.forEach { screen ->
                    if (screen == MainScreenModule.NEWS.moduleName) {
                        needUpdateNewsItem.value = true
                    } else if (screen == MainScreenModule.MOVIES.moduleName) {
                        needUpdateMovieItem.value = true
                    } else if (screen == MainScreenModule.SONGS.moduleName) {
                        needUpdateSongItem.value = true
                    } else if (screen == MainScreenModule.HISTORY.moduleName)
                        needUpdateHistoryItem.value = true
                }

                //сбрасываем список ошибок
                viewModel.resetUnloadedList()
            }

        } else {
            // While offline the flags and the unloaded list are left as they are, so a later
            // reconnect still sees every module that failed.
            Log.d("MyLog", "Нет подключения к сети")
        }
    }

    //Если небыло запрошено приглашение, то показываем его
    LaunchedEffect(key1 = showModal.value) {
        // show() suspends until the sheet animation ends. If showModal changes before then, the
        // effect is cancelled and the show is abandoned.
        if (showModal.value == false) {
            modalSheetState.show()
        }
    }

    // Keyed on Unit, so getBanner runs once each time MainContent enters the composition, not on
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.getBanner()
    }

    // Gestures are disabled, so the sheet cannot be dragged away. It closes through the close
    // callback, while the stars callback navigates away without hiding the sheet first.
    ModalBottomSheetLayout(
        sheetContent = {
            InviteToStarsModal(
                onClickClose = {
                    scope.launch {
                        // hide() is a suspend call and must run in a coroutine. setModalIsShown
                        // only runs after the hide animation completes, and it is skipped if the
                        // scope is cancelled first.
                        modalSheetState.hide()
                        viewModel.setModalIsShown()
                    }
                },
                onLaunchStarsScreen = {
                    onLaunchStarsScreen()
                    viewModel.setModalIsShown()
                }
            )
        },
        sheetState = modalSheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(
            topStart = JalvelixTheme.dimens.size20,
            topEnd = JalvelixTheme.dimens.size20
        ),
        sheetBackgroundColor = jalvelixColors.white
    ) {
        // MainScaffoldContent returns a function that takes PaddingValues, which is called at once
        // with the Scaffold's padding so the content is laid out clear of the bottom bar from
        // MainContentBottomBar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                MainContentBottomBar(navController = navController)
            },
            content = { paddingValues ->
                MainScaffoldContent(
                    mainListState = listState,
                    showHomePhotoDialog = showDialog,
                    selectedPhotoItem = photoIndex,
                    currentPhotoList = currentList,
                    photosViewModel = photosViewModel,
                    showError = showErrorState,
                    typography = typography,
                    onLaunchNewsScreen = onLaunchNewsScreen,
                    onLaunchOurVictoryScreen = onLaunchOurVictoryScreen,
                    onLaunchMoviesScreen = onLaunchMoviesScreen,
                    onLaunchSongsScreen = onLaunchSongsScreen,
                    onLaunchStarsScreen = onLaunchStarsScreen,
                    onLaunchHistoryScreen = onLaunchHistoryScreen,
                    bannerInfo = bannerInfo,
                    newsViewModel = newsViewModel,
                    shouldRequestNewsData = needUpdateNewsItem,
                    onLaunchSingleNewsScreen = onLaunchSingleNewsScreen,
                    viewModel = viewModel,
                    onLaunchActionsScreen = onLaunchActionsScreen,
                    actionViewModel = actionViewModel,
                    shouldRequestActionsData = needUpdateActionItem,
                    moviesViewModel = moviesViewModel,
                    onLaunchSingleMovieScreen = onLaunchSingleMovieScreen,
                    shouldRequestMoviesData = needUpdateMovieItem,
                    shouldRequestSongsData = needUpdateSongItem,
                    onLaunchOdnaListScreen = onLaunchOdnaListScreen,
                    odnaViewModel = odnaViewModel,
                    onLaunchSingleOdnaScreen = onLaunchSingleOdnaScreen,
                    shouldRequestOneData = needUpdateOdnaItem,
                    onLaunchPhotosScreen = onLaunchPhotosScreen,
                    apiPhotosResult = allPhotos,
                    section = sections,
                    shouldRequestHistoryData = needUpdateHistoryItem,
                    unloadedList = unloadedList
                )(paddingValues)
            }
        )
    }
}

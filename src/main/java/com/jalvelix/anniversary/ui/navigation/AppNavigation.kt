package com.jalvelix.anniversary.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.jalvelix.anniversary.ui.screens.actions.ActionsViewModel
import com.jalvelix.anniversary.ui.screens.awards.OrdersViewModel
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel
import com.jalvelix.anniversary.ui.screens.europeLiberation.EuropeLiberationViewModel
import com.jalvelix.anniversary.ui.screens.events.EventsViewModel
import com.jalvelix.anniversary.ui.screens.history_quiz.HistoryQuizViewModel
import com.jalvelix.anniversary.ui.screens.homePhotos.HomePhotosViewModel
import com.jalvelix.anniversary.ui.screens.letters.LettersViewModel
import com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel
import com.jalvelix.anniversary.ui.screens.news.NewsViewModel
import com.jalvelix.anniversary.ui.screens.odna.OdnaViewModel
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel
import com.jalvelix.anniversary.ui.screens.parades.ParadeViewModel
import com.jalvelix.anniversary.ui.screens.photoBank.PhotosViewModel
import com.jalvelix.anniversary.ui.screens.quiz.StarsQuizViewModel
import com.jalvelix.anniversary.ui.screens.rating.StarsRatingViewModel
import com.jalvelix.anniversary.ui.screens.stars.StarsViewModel
import com.jalvelix.anniversary.ui.screens.townGlory.TownGloryViewModel
import com.jalvelix.anniversary.ui.screens.townHeroes.TownHeroesViewModel
import com.jalvelix.anniversary.ui.screens.weapon.WeaponViewModel

/**
 * Reading this outside the provider below throws at once, so any composable that reads it must sit
 * inside AppNavigation's content.
 */
val LocalNavController = compositionLocalOf<NavHostController> {
    error("NavController not provided")
}

@Composable
fun AppNavigation(
    navController: NavHostController,
) {
    // Every view model is obtained here, outside NavHost, so it is scoped to the owner that hosts
    // AppNavigation rather than to a back stack entry. A list screen and its detail screen get the
    // same instance, which is how a selection made on one is seen by the other. That state lives
    // as long as that owner does, and is not cleared when a destination is popped.
    val movieViewModel: MoviesViewModel = hiltViewModel()
    val newsViewModel: NewsViewModel = hiltViewModel()
    val actionViewModel: ActionsViewModel = hiltViewModel()
    val eventsViewModel: EventsViewModel = hiltViewModel()
    val townHeroViewModel: TownHeroesViewModel = hiltViewModel()
    val townGloryViewModel: TownGloryViewModel = hiltViewModel()
    val homePhotosViewModel: HomePhotosViewModel = hiltViewModel()
    val lettersViewModel: LettersViewModel = hiltViewModel()
    val historicalQuizViewModel: HistoryQuizViewModel = hiltViewModel()
    val chronicleViewModel: ChronicleViewModel = hiltViewModel()
    val photosViewModel: PhotosViewModel = hiltViewModel()
    val paradeViewModel: ParadeViewModel = hiltViewModel()

    // Orders and weapon are passed only to HistoryScreenContent. Their own destinations below take
    // no view model.
    val ordersViewModel: OrdersViewModel = hiltViewModel()
    val weaponViewModel: WeaponViewModel = hiltViewModel()
    val europeLiberationViewModel: EuropeLiberationViewModel = hiltViewModel()
    // One onboarding instance serves the onboarding, enter-code and edit-profile screens, so input
    // entered on one step is still present on the next.
    val starsOnboardingViewModel: StarsOnboardingViewModel = hiltViewModel()
    val starsRatingViewModel: StarsRatingViewModel = hiltViewModel()
    val starsViewModel: StarsViewModel = hiltViewModel()
    // The quiz list and the question screen share this instance, so the chosen quiz carries over
    // to the question screen.
    val starsQuizViewModel: StarsQuizViewModel = hiltViewModel()

    val odnaViewModel: OdnaViewModel = hiltViewModel()

    // Wrapping NavHost makes the same controller reachable through LocalNavController from every
    // destination, alongside the one passed explicitly to some screens.
    CompositionLocalProvider(LocalNavController provides navController) {
        // The start destination must resolve to the route registered for SplashScreen below, or
        // NavHost fails when the graph is built.
        NavHost(navController = navController, startDestination = Destination.SplashScreen()) {
            composable(Destination.SplashScreen.fullRoute) { SplashScreenContent() }
            composable(Destination.NewsScreen.fullRoute) { NewsScreenContent(navController, newsViewModel) }
            composable(Destination.ActionsScreen.fullRoute) { ActionsScreenContent() }
            composable(Destination.OdnaScreen.fullRoute) { OdnaScreenContent(odnaViewModel) }
            composable(Destination.SingleOdnaScreen.fullRoute) { SingleOdnaScreenContent(odnaViewModel) }
            composable(Destination.SongsScreen.fullRoute) { SongsScreenContent() }
            composable(Destination.MainScreen.fullRoute) { MainScreenContent(navController, newsViewModel, actionViewModel, photosViewModel, movieViewModel, odnaViewModel) }
            composable(Destination.HistoryScreen.fullRoute) { HistoryScreenContent(navController, paradeViewModel, europeLiberationViewModel, weaponViewModel, eventsViewModel, ordersViewModel, chronicleViewModel)  }
            composable(Destination.InteractiveScreen.fullRoute) { InteractiveScreenContent(navController) }
            composable(Destination.TestsScreen.fullRoute) {TestsScreenContent()}
            composable(Destination.OurVictoryScreen.fullRoute) { OurVictoryScreenContent(navController, townHeroViewModel, townGloryViewModel, homePhotosViewModel, lettersViewModel, historicalQuizViewModel) }
            composable(Destination.MoviesScreen.fullRoute) { MoviesScreenContent(movieViewModel) }
            composable(Destination.SingleNewsScreen.fullRoute) { SingleNewsScreenContent(newsViewModel) }
            composable(Destination.TownHeroesScreen.fullRoute) { TownHeroesScreenContent(townHeroViewModel) }
            composable(Destination.SingleTownHeroScreen.fullRoute) { SingleTownHeroScreenContent(townHeroViewModel) }
            composable(Destination.TownGloryScreen.fullRoute) { TownGloryScreenContent(townGloryViewModel) }
            composable(Destination.SingleTownGloryScreen.fullRoute) { SingleTownGloryScreenContent(townGloryViewModel) }
            composable(Destination.HomePhotosScreen.fullRoute) { HomePhotosScreenContent(homePhotosViewModel) }
            composable(Destination.UploadHomePhotoScreen.fullRoute) { UploadHomePhotoScreenContent(homePhotosViewModel) }
            composable(Destination.LettersScreen.fullRoute) { LettersScreenContent(lettersViewModel) }
            composable(Destination.UploadLetterScreen.fullRoute) { UploadLetterScreenContent(lettersViewModel) }
            composable(Destination.HistoricalQuizScreen.fullRoute) { HistoricalQuizScreenContent(historicalQuizViewModel) }
            composable(Destination.SingleHistoricalQuizScreen.fullRoute) { SingleHistoricalQuizScreenContent(historicalQuizViewModel) }
            composable(Destination.SingleMovieScreen.fullRoute) { SingleMovieScreenContent(movieViewModel) }
            composable(Destination.EventsScreen.fullRoute) { EventsScreenContent(eventsViewModel) }
            composable(Destination.SingleEventScreen.fullRoute) { SingleEventScreenContent(eventsViewModel) }
            composable(Destination.WeaponScreen.fullRoute) { WeaponScreenContent() }
            composable(Destination.OrdersScreen.fullRoute) { OrdersScreenContent() }
            composable(Destination.ChronicleScreen.fullRoute) { ChronicleScreenContent(chronicleViewModel) }
            composable(Destination.PhotosScreen.fullRoute) { PhotosScreenContent(photosViewModel) }
            composable(Destination.ParadesScreen.fullRoute) { ParadesScreenContent(paradeViewModel) }
            composable(Destination.EuropeLiberationScreen.fullRoute) { EuropeLiberationScreenContent(europeLiberationViewModel) }
            composable(Destination.SingleEuropeLiberationNewsScreen.fullRoute) { SingleEuropeLiberationNewsScreenContent(europeLiberationViewModel) }
            composable(Destination.HistoryQuestionScreen.fullRoute) { HistoryQuestionScreenContent(historicalQuizViewModel) }

            // The empty default lets this route be opened without a townID. The lambda does not
            // read the entry, so the value reaches the screen only through whatever the view model
            // does.
            composable(
                route = Destination.RecommendedSingleTownHeroScreen.fullRoute,
                arguments = listOf(navArgument("townID") {
                    type = NavType.StringType
                    defaultValue = ""
                })
            ) {
                RecommendedSingleTownHeroScreenContent(townHeroViewModel)
            }

            // Same optional townID with an empty default as the recommended town hero route.
            composable(
                route = Destination.RecommendedSingleNewsScreen.fullRoute,
                arguments = listOf(navArgument("townID") {
                    type = NavType.StringType
                    defaultValue = ""
                })
            ) {
                RecommendedSingleNewsScreenContent(newsViewModel)
            }

            composable(
                route = Destination.RecommendedSingleTownGloryScreen.fullRoute,
                arguments = listOf(navArgument("townID") {
                    type = NavType.StringType
                    defaultValue = ""
                })
            ) {
                RecommendedSingleTownGloryScreenContent(townGloryViewModel)
            }

            composable(
                route = Destination.RecommendedSingleKeyEventScreen.fullRoute,
                arguments = listOf(navArgument("townID") {
                    type = NavType.StringType
                    defaultValue = ""
                })
            ) {
                RecommendedSingleKeyEventScreenContent(eventsViewModel)
            }

            composable(
                route = Destination.RecommendedSingleMovieScreen.fullRoute,
                arguments = listOf(navArgument("townID") {
                    type = NavType.StringType
                    defaultValue = ""
                })
            ) {
                RecommendedSingleMovieScreenContent(movieViewModel)
            }

            composable(
                route = Destination.RecommendedSingleEuropeLiberationScreen.fullRoute,
                arguments = listOf(navArgument("townID") {
                    type = NavType.StringType
                    defaultValue = ""
                })
            ) {
                RecommendedSingleEuropeLiberationScreenContent(europeLiberationViewModel)
            }

            composable(
                route = Destination.StarsRatingScreen.fullRoute
            ) {
                StarsRatingScreenContent(starsRatingViewModel, navController)
            }

            composable(
                route = Destination.StarsQuizScreen.fullRoute
            ) {
                StarsQuizScreenContent(starsQuizViewModel, navController)
            }
            composable(
                route = Destination.StarsQuestionQuizScreen.fullRoute
            ) {
                StarsQuestionQuizScreenContent(starsQuizViewModel, navController)
            }

            composable(Destination.StarsOnboardingScreen.fullRoute) {
                StarsOnboardingScreenContent(starsOnboardingViewModel, navController)
            }

            composable(Destination.StarsEnterCodeScreen.fullRoute) {
                StarsEnterCodeScreenContent(starsOnboardingViewModel)
            }

            composable(Destination.StarsEditProfileScreen.fullRoute) {
                StarsEditProfileScreenContent(starsOnboardingViewModel)
            }

            composable(Destination.StarsAboutScreen.fullRoute) {
                StarsAboutScreenContent()
            }

            // A missing public_usr_id arrives as an empty string both through the default and the
            // elvis fallback, so the profile screen always receives a non-null String.
            composable(
                route = Destination.PublicProfileScreen.fullRoute,
                arguments = listOf(navArgument("public_usr_id") { type = NavType.StringType; defaultValue = "" })
            ) { entry ->
                PublicProfileScreenContent(entry.arguments?.getString("public_usr_id") ?: "")
            }

            // starId is declared as a String, so "-1" is a string sentinel for no star selected,
            // not a number.
            composable(
                route = Destination.StarsScreen.fullRoute,
                arguments = listOf(navArgument("starId") {
                    type = NavType.StringType
                    defaultValue = "-1"
                })
            ) {
                StarsScreenContent(starsViewModel, navController)
            }

            // Deep link into the stars section
            composable(
                route = "stars?target={target}&id={starId}",
                deepLinks = listOf(navDeepLink {
                    // The placeholder names here must match those in the route above, because deep
                    // link values are handed to the destination by name.
                    uriPattern = "https://anniversary.example/stars/?target={target}&id={starId}"
                })
            ) {
                // The deep link target reuses the same view model instances as the main and stars
                // screens, so data it loads is shared with them.
                StarsDeepLinkContent(
                    viewModel = starsQuizViewModel,
                    navController = navController,
                    starsViewModel = starsViewModel,
                    newsViewModel = newsViewModel,
                    actionViewModel = actionViewModel,
                    photosViewModel = photosViewModel,
                    moviesViewModel = movieViewModel,
                    odnaViewModel = odnaViewModel,
                )
            }
        }

        // With enabled set to false this callback is never invoked, and back presses go to
        // NavHost's own handling.
        BackHandler(enabled = false) {
            if (navController.previousBackStackEntry != null) {
                navController.popBackStack()
            }
        }
    }
}

/*
 * Builds the app's single Compose navigation graph and the dependencies its screens share. Every
 * view model is obtained once here, before the NavHost, and the same instance is handed to every
 * route of its section. List, detail and "recommended" screens of one area therefore read and
 * write one shared state. Each entry calls a route factory with the view models it needs, then
 * invokes the returned lambda with the animated content scope and the current back-stack entry.
 * The controller is also published through LocalNavController so nested composables can navigate
 * without receiving it as a parameter.
 */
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
 * The default factory throws, so reading LocalNavController.current outside the
 * CompositionLocalProvider in AppNavigation fails at runtime rather than silently yielding some
 * other controller.
 */
val LocalNavController = compositionLocalOf<NavHostController> {
    error("NavController not provided")
}

/**
 * The caller creates and remembers navController. The same instance drives the NavHost and is
 * provided to descendants, so navigation from any screen acts on one back stack.
 */
@Composable
fun AppNavigation(
    navController: NavHostController,
) {
    // These hiltViewModel() calls run outside any NavHost destination. They are scoped to the
    // ViewModelStoreOwner in effect where AppNavigation is composed, not to a back-stack entry, so
    // each instance survives moving between destinations and is shared by every route it is passed
    // to.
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

    // Used by the orders route inside the history section, not by the standalone orders lambda
    // below, which receives no view model from here.
    val ordersViewModel: OrdersViewModel = hiltViewModel()
    val weaponViewModel: WeaponViewModel = hiltViewModel()
    val europeLiberationViewModel: EuropeLiberationViewModel = hiltViewModel()
    // One onboarding instance backs onboarding, code entry and profile editing, so data entered on
    // one of those screens is held in the same object the next screen uses.
    val starsOnboardingViewModel: StarsOnboardingViewModel = hiltViewModel()
    val starsRatingViewModel: StarsRatingViewModel = hiltViewModel()
    val starsViewModel: StarsViewModel = hiltViewModel()
    val starsQuizViewModel: StarsQuizViewModel = hiltViewModel()

    // Passed to the odna list, its single-item screen, the main screen and the deep-link target,
    // all sharing one instance.
    val odnaViewModel: OdnaViewModel = hiltViewModel()

    // Wrapping both NavHost and BackHandler makes the controller readable via the composition
    // local in every destination built below.
    CompositionLocalProvider(LocalNavController provides navController) {
        // Destination.SplashScreen() is invoked to produce the start route. It must resolve to a
        // route registered in this graph (the splash entry on the next line), or NavHost cannot
        // build the graph.
        NavHost(navController = navController, startDestination = Destination.SplashScreen()) {
            // Entries that end in "Lambda" are used as-is and take no view models from this
            // function. The others build their lambda on each composition of the entry from the
            // shared instances.
            composable(Destination.SplashScreen.fullRoute) { splashScreenLambda(this, it) }
            composable(Destination.NewsScreen.fullRoute) { NewsComposable(navController, newsViewModel)(this, it) }
            composable(Destination.ActionsScreen.fullRoute) { actionsScreenLambda(this, it) }
            composable(Destination.OdnaScreen.fullRoute) { OdnaComposable(odnaViewModel)(this, it) }
            composable(Destination.SingleOdnaScreen.fullRoute) { SingleOdnaScreenDestination(odnaViewModel)(this, it) }
            composable(Destination.SongsScreen.fullRoute) { songsScreenLambda(this, it) }
            // The main screen aggregates five sections. It gets the same instances their own
            // routes use, so content loaded here is already present when the user opens those
            // sections.
            composable(Destination.MainScreen.fullRoute) { MainScreenDestination(navController, newsViewModel, actionViewModel, photosViewModel, movieViewModel, odnaViewModel)(this, it) }
            // The history hub receives every view model its sub-screens use, matching the
            // instances given to the weapon, orders, chronicle, parades, liberation and events
            // entries below.
            composable(Destination.HistoryScreen.fullRoute) { HistoryRoute(navController, paradeViewModel, europeLiberationViewModel, weaponViewModel, eventsViewModel, ordersViewModel, chronicleViewModel)(this, it)  }
            composable(Destination.InteractiveScreen.fullRoute) { InteractiveRoute(navController)(this, it) }
            composable(Destination.TestsScreen.fullRoute) {testsScreenLambda(this, it)}
            composable(Destination.OurVictoryScreen.fullRoute) { OurVictoryRoute(navController, townHeroViewModel, townGloryViewModel, homePhotosViewModel, lettersViewModel, historicalQuizViewModel)(this, it) }
            composable(Destination.MoviesScreen.fullRoute) { MoviesRoute(movieViewModel)(this, it) }
            composable(Destination.SingleNewsScreen.fullRoute) { SingleNewsRoute(newsViewModel)(this, it) }
            composable(Destination.TownHeroesScreen.fullRoute) { TownHeroesComposable(townHeroViewModel)(this, it) }
            composable(Destination.SingleTownHeroScreen.fullRoute) { SingleTownHeroComposable(townHeroViewModel)(this, it) }
            composable(Destination.TownGloryScreen.fullRoute) { TownGloryComposable(townGloryViewModel)(this, it) }
            composable(Destination.SingleTownGloryScreen.fullRoute) { SingleTownGloryComposable(townGloryViewModel)(this, it) }
            composable(Destination.HomePhotosScreen.fullRoute) { HomePhotosComposable(homePhotosViewModel)(this, it) }
            composable(Destination.UploadHomePhotoScreen.fullRoute) { HomePhotoUploadComposable(homePhotosViewModel)(this, it) }
            composable(Destination.LettersScreen.fullRoute) { LettersComposable(lettersViewModel)(this, it) }
            composable(Destination.UploadLetterScreen.fullRoute) { LetterUploadComposable(lettersViewModel)(this, it) }
            composable(Destination.HistoricalQuizScreen.fullRoute) { HistoryQuizComposable(historicalQuizViewModel)(this, it) }
            composable(Destination.SingleHistoricalQuizScreen.fullRoute) { SingleHistoryQuizComposable(historicalQuizViewModel)(this, it) }
            composable(Destination.SingleMovieScreen.fullRoute) { SingleMovieComposable(movieViewModel)(this, it) }
            composable(Destination.EventsScreen.fullRoute) { EventsComposable(eventsViewModel)(this, it) }
            composable(Destination.SingleEventScreen.fullRoute) { SingleEventComposable(eventsViewModel)(this, it) }
            composable(Destination.WeaponScreen.fullRoute) { weaponScreenLambda(this, it) }
            composable(Destination.OrdersScreen.fullRoute) { ordersScreenLambda(this, it) }
            composable(Destination.ChronicleScreen.fullRoute) { ChronicleComposable(chronicleViewModel)(this, it) }
            composable(Destination.PhotosScreen.fullRoute) { PhotosScreenDestination(photosViewModel)(this, it) }
            composable(Destination.ParadesScreen.fullRoute) { ParadesScreenDestination(paradeViewModel)(this, it) }
            composable(Destination.EuropeLiberationScreen.fullRoute) { EuropeLiberationScreenDestination(europeLiberationViewModel)(this, it) }
            composable(Destination.SingleEuropeLiberationNewsScreen.fullRoute) { SingleEuropeLiberationScreenDestination(europeLiberationViewModel)(this, it) }
            composable(Destination.HistoryQuestionScreen.fullRoute) { HistoryQuestionScreenDestination(historicalQuizViewModel)(this, it) }

            // Declaring townID as a string with an empty default lets navigation omit it. The
            // destination then gets an empty string instead of navigation failing on a missing
            // argument. The route pattern in fullRoute must name {townID} for a supplied value to
            // be extracted.
            composable(
                route = Destination.RecommendedSingleTownHeroScreen.fullRoute,
                arguments = listOf(navArgument("townID") {
                    type = NavType.StringType
                    defaultValue = ""
                })
            ) {
                RecommendedSingleTownHeroDestination(townHeroViewModel)(this, it)
            }

            // Same optional townID argument and default as the town-hero entry. The news detail
            // draws from the same newsViewModel as the news list and main screen.
            composable(
                route = Destination.RecommendedSingleNewsScreen.fullRoute,
                arguments = listOf(navArgument("townID") {
                    type = NavType.StringType
                    defaultValue = ""
                })
            ) {
                RecommendedSingleNewsDestination(newsViewModel)(this, it)
            }

            composable(
                route = Destination.RecommendedSingleTownGloryScreen.fullRoute,
                arguments = listOf(navArgument("townID") {
                    type = NavType.StringType
                    defaultValue = ""
                })
            ) {
                RecommendedSingleTownGloryDestination(townGloryViewModel)(this, it)
            }

            composable(
                route = Destination.RecommendedSingleKeyEventScreen.fullRoute,
                arguments = listOf(navArgument("townID") {
                    type = NavType.StringType
                    defaultValue = ""
                })
            ) {
                RecommendedSingleEventDestination(eventsViewModel)(this, it)
            }

            // The movie recommendation shares movieViewModel with the movie list, single movie,
            // main screen and deep-link target.
            composable(
                route = Destination.RecommendedSingleMovieScreen.fullRoute,
                arguments = listOf(navArgument("townID") {
                    type = NavType.StringType
                    defaultValue = ""
                })
            ) {
                RecommendedSingleMovieDestination(movieViewModel)(this, it)
            }

            composable(
                route = Destination.RecommendedSingleEuropeLiberationScreen.fullRoute,
                arguments = listOf(navArgument("townID") {
                    type = NavType.StringType
                    defaultValue = ""
                })
            ) {
                RecommendedSingleEuropeLiberationDestination(europeLiberationViewModel)(this, it)
            }

            // The rating and quiz routes also get navController directly, in addition to the
            // composition local.
            composable(
                route = Destination.StarsRatingScreen.fullRoute
            ) {
                StarsRatingDestination(starsRatingViewModel, navController)(this, it)
            }

            composable(
                route = Destination.StarsQuizScreen.fullRoute
            ) {
                StarsQuizRoute(starsQuizViewModel, navController)(this, it)
            }
            // The question screen uses the same starsQuizViewModel as the quiz overview, so quiz
            // progress lives in one instance across both destinations.
            composable(
                route = Destination.StarsQuestionQuizScreen.fullRoute
            ) {
                StarsQuestionQuizRoute(starsQuizViewModel, navController)(this, it)
            }

            composable(Destination.StarsOnboardingScreen.fullRoute) {
                StarsOnboardingRoute(starsOnboardingViewModel, navController)(this, it)
            }

            composable(Destination.StarsEnterCodeScreen.fullRoute) {
                StarsEnterCodeRoute(starsOnboardingViewModel)(this, it)
            }

            composable(Destination.StarsEditProfileScreen.fullRoute) {
                StarsEditProfileRoute(starsOnboardingViewModel)(this, it)
            }

            composable(Destination.StarsAboutScreen.fullRoute) {
                starsAboutScreenLambda(this, it)
            }

            // public_usr_id is optional with an empty-string default. The lambda receives the
            // entry explicitly and reads the argument from it.
            composable(
                route = Destination.PublicProfileScreen.fullRoute,
                arguments = listOf(navArgument("public_usr_id") { type = NavType.StringType; defaultValue = "" })
            ) { entry ->
                publicUserProfileScreenLambda(this, entry)
            }

            // When starId is omitted, StarsRoute receives the string "-1" rather than an empty
            // string. Code that reads this argument has to treat that value as the "no id given"
            // case.
            composable(
                route = Destination.StarsScreen.fullRoute,
                arguments = listOf(navArgument("starId") {
                    type = NavType.StringType
                    defaultValue = "-1"
                })
            ) {
                StarsRoute(starsViewModel, navController)(this, it)
            }

            // Deep link into the stars section
            composable(
                route = "stars?target={target}&id={starId}",
                deepLinks = listOf(navDeepLink {
                    uriPattern = "https://anniversary.example/stars/?target={target}&id={starId}"
                })
            ) {
                // The deep-link target gets the stars, quiz and main-screen view models plus the
                // controller, so it can render or hand off to those sections using the same shared
                // instances as the regular routes.
                TargetRoute(
                    starsQuizViewModel = starsQuizViewModel,
                    navController = navController,
                    starsViewModel = starsViewModel,
                    newsViewModel = newsViewModel,
                    actionViewModel = actionViewModel,
                    photosViewModel = photosViewModel,
                    movieViewModel = movieViewModel,
                    odnaViewModel = odnaViewModel,
                )(this, it)
            }
        }

        // With enabled set to false, this handler does not take back presses, and NavHost's own
        // back handling applies. If it is enabled, it pops only when a previous entry exists, so
        // the start destination is never removed and the stack is never left empty.
        BackHandler(enabled = false) {
            if (navController.previousBackStackEntry != null) {
                navController.popBackStack()
            }
        }
    }
}

/*
 * Builds the navigation routes for the app's screens: a sealed Destination hierarchy holds each
 * screen's base route and a template of "{param}" placeholders, and the String.appendParams
 * extension turns a base route plus values into a concrete path. Screens without arguments extend
 * NoArgsDestination, whose invoke returns the bare route; screens with one argument define their
 * own invoke that appends the id. fullRoute is the pattern a graph registers, while invoke output
 * is what callers navigate to, so both must carry the same number of segments. Both builders log
 * their result under the "MyLog" tag.
 */
package com.jalvelix.anniversary.ui.navigation

import android.util.Log

/**
 * Only the second element of each pair is used and the key is ignored. Values are turned into text
 * with toString and added in argument order as "/value", and null values are skipped, so
 * "stars".appendParams("starId" to 5, "x" to null) gives "stars/5". An empty string is not null
 * and still adds a lone "/".
 */
fun String.appendParams(vararg params: Pair<String, Any?>): String {

    val builder = StringBuilder(this)

    // Each non-null value is appended as a path segment
    params.forEach { pair ->
        pair.second?.toString()?.let { parameterValue ->
            builder.append("/$parameterValue")
        }
    }
    // Logs every built route at debug level, once per call.
    Log.d("MyLog","builder 2 = $builder")
    return builder.toString()
}


/**
 * route is the base path; each vararg params entry names one path argument and becomes one
 * placeholder segment in fullRoute.
 */
sealed class Destination(route: String, vararg params: String) {
    /**
     * Base route strings, used verbatim as route text; several contain spaces or mixed case, and
     * each subclass below picks one of them.
     */
    companion object {
        private const val HOME_ROUTE = "home"
        private const val PHOTOS_ROUTE = "photos"
        private const val HISTORY_ROUTE = "history"
        private const val TESTS_ROUTE = "tests"
        private const val ODNA_ROUTE = "odna"
        private const val INTERACTIVE_ROUTE = "interactive"
        private const val NEWS_ROUTE = "news"
        private const val MOVIES_ROUTE = "movies"
        private const val SONGS_ROUTE = "songs"
        private const val OUR_VICTORY_ROUTE = "our victory"
        private const val QUEST_ROUTE = "quest"
        private const val STARS_ROUTE = "stars"
        private const val ACTIONS_ROUTE = "actions"

        private const val HOME_PHOTOS = "home photos"
        private const val SINGLE_EVENT_SCREEN = "single event screen"
        private const val SINGLE_HOME_PHOTO = "single home photo"
        private const val CHRONICLE_SCREEN = "chronicle screen"
        private const val WEAPON_SCREEN = "weapon screen"
        private const val SINGLE_CHRONICLE_SCREEN = "single chronicle screen"
        private const val EVENTS_SCREEN = "events screen"
        private const val NO_BOTTOM_SCREENS_GRAPH = "no bottom graph"
        private const val MAIN_SCREEN = "main"
        private const val TOWN_HEROES = "town heroes"
        private const val ORDERS_SCREEN = "orders screen"
        private const val HISTORICAL_QUIZ = "historical quiz"
        private const val SINGLE_HISTORICAL_QUIZ = "single historical quiz"
        private const val EUROPE_LIBERATION_SCREEN = "europe liberation screen"
        private const val SINGLE_EUROPE_LIBERATION_SCREEN = "single Europe liberation screen"
        private const val SINGLE_TOWN_HERO = "single_town_hero"
        private const val SINGLE_ODNA_SCREEN = "single_odna_screen"
        private const val LETTERS = "letters"
        private const val TOWN_GLORY = "town glory"
        private const val SINGLE_TOWN_GLORY = "single town glory"
        private const val SINGLE_NEWS_ROUTE_SCREEN = "single news"
        private const val STARS_QUIZ_SCREEN = "stars_quiz"
        private const val STARS_QUIZ_QUESTION_SCREEN = "stars_quiz_question_screen"
        private const val STARS_RATING_SCREEN = "stars_rating"
        private const val STARS_ONBOARDING_SCREEN = "stars_onboarding"
        private const val STARS_ABOUT_SCREEN = "stars_about_screen"
        private const val STARS_ENTER_CODE_SCREEN = "stars_enter_code"
        private const val UPLOAD_LETTER_SCREEN = "upload_letter_screen"
        private const val UPLOAD_HOME_PHOTO_SCREEN = "upload_home_photo_screen"
        private const val TEST_QUESTION_SCREEN = "test_question_screen"
        private const val PARADES_SCREEN = "parades screen"
        private const val SINGLE_MOVIE_SCREEN = "single movie"
        private const val STARS_EDIT_PROFILE_SCREEN = "stars_edit_profile_screen"
        private const val PUBLIC_PROFILE_SCREEN = "stars_edit_profile_screen"
        private const val SPLASH_SCREEN = "splash"
        private const val RECOMMENDED_SINGLE_KEY_EVENT = "recommended_single_key_event"
        private const val RECOMMENDED_SINGLE_CHRONIC = "recommended_single_chronic"
        private const val RECOMMENDED_SINGLE_MOVIE = "recommended_single_movie"
        private const val RECOMMENDED_SINGLE_ODNA = "recommended_single_odna"
        private const val RECOMMENDED_SINGLE_PARADE = "recommended_single_parade"
        private const val RECOMMENDED_SINGLE_NEWS = "recommended_single_news"
        private const val RECOMMENDED_SINGLE_TOWN_HERO = "recommended_single_town_hero"
        private const val RECOMMENDED_SINGLE_TOWN_GLORY = "recommended_single_town_glory"
        private const val RECOMMENDED_SINGLE_EUROPE_LIBERATION =
            "recommended_single_europe_liberation"
        private const val RECOMMENDED_SINGLE_ACTION = "recommended_single_action"
    }

    /**
     * Protected so only subclasses expose the base route, through their invoke operators; outside
     * code sees fullRoute or the strings invoke returns.
     */
    protected val route: String = route

    // Route template with a "/{param}" placeholder appended for every parameter
    val fullRoute: String = if (params.isNotEmpty()) {
        // Example: route "stars" with params ("starId") gives "stars/{starId}", and two params "a"
        // and "b" would give "base/{a}/{b}"; with no params the else branch returns the route
        // unchanged, e.g. "home".
        val builder = StringBuilder(route)
        params.forEach { builder.append("/{$it}") }
        builder.toString().also { Log.d("MyLog", "builder 100 = $builder") }
    } else {
        route
    }


    object HomeScreen : NoArgsDestination(HOME_ROUTE)
    object PhotosScreen : NoArgsDestination(PHOTOS_ROUTE)
    object HistoryScreen : NoArgsDestination(HISTORY_ROUTE)
    object TestsScreen : NoArgsDestination(TESTS_ROUTE)
    object OdnaScreen : NoArgsDestination(ODNA_ROUTE)
    object InteractiveScreen : NoArgsDestination(INTERACTIVE_ROUTE)
    object NewsScreen : NoArgsDestination(NEWS_ROUTE)
    object MoviesScreen : NoArgsDestination(MOVIES_ROUTE)
    object SongsScreen : NoArgsDestination(SONGS_ROUTE)
    object OurVictoryScreen : NoArgsDestination(OUR_VICTORY_ROUTE)
    object QuestScreen : NoArgsDestination(QUEST_ROUTE)
    /**
     * The template is "stars/{starId}"; invoke with no id fills it with "-1", so StarsScreen()
     * returns "stars/-1" and StarsScreen("7") returns "stars/7".
     */
    object StarsScreen : Destination(STARS_ROUTE, "starId") {
        operator fun invoke(id: String = "-1") = route.appendParams("starId" to id)
    }

    object ActionsScreen : NoArgsDestination(ACTIONS_ROUTE)

    object HomePhotosScreen : NoArgsDestination(HOME_PHOTOS)
    object SingleEventScreen : NoArgsDestination(SINGLE_EVENT_SCREEN)
    object SingleHomePhotoScreen : NoArgsDestination(SINGLE_HOME_PHOTO)
    object ChronicleScreen : NoArgsDestination(CHRONICLE_SCREEN)
    object WeaponScreen : NoArgsDestination(WEAPON_SCREEN)
    object SingleChronicleScreen : NoArgsDestination(SINGLE_CHRONICLE_SCREEN)
    object EventsScreen : NoArgsDestination(EVENTS_SCREEN)
    object NoBottomScreenGraph : NoArgsDestination(NO_BOTTOM_SCREENS_GRAPH)
    object MainScreen : NoArgsDestination(MAIN_SCREEN)
    object TownHeroesScreen : NoArgsDestination(TOWN_HEROES)
    object OrdersScreen : NoArgsDestination(ORDERS_SCREEN)
    object HistoricalQuizScreen : NoArgsDestination(HISTORICAL_QUIZ)
    object SingleHistoricalQuizScreen : NoArgsDestination(SINGLE_HISTORICAL_QUIZ)
    object EuropeLiberationScreen : NoArgsDestination(EUROPE_LIBERATION_SCREEN)
    object SingleEuropeLiberationNewsScreen : NoArgsDestination(SINGLE_EUROPE_LIBERATION_SCREEN)
    object SingleTownHeroScreen : NoArgsDestination(SINGLE_TOWN_HERO)
    object SingleOdnaScreen : NoArgsDestination(SINGLE_ODNA_SCREEN)
    object LettersScreen : NoArgsDestination(LETTERS)
    object TownGloryScreen : NoArgsDestination(TOWN_GLORY)
    object SingleTownGloryScreen : NoArgsDestination(SINGLE_TOWN_GLORY)
    object SingleNewsScreen : NoArgsDestination(SINGLE_NEWS_ROUTE_SCREEN)
    object StarsQuizScreen : NoArgsDestination(STARS_QUIZ_SCREEN)
    object StarsQuestionQuizScreen : NoArgsDestination(STARS_QUIZ_QUESTION_SCREEN)
    object StarsRatingScreen : NoArgsDestination(STARS_RATING_SCREEN)
    object StarsOnboardingScreen : NoArgsDestination(STARS_ONBOARDING_SCREEN)
    object StarsAboutScreen : NoArgsDestination(STARS_ABOUT_SCREEN)
    object StarsEnterCodeScreen : NoArgsDestination(STARS_ENTER_CODE_SCREEN)
    object UploadLetterScreen : NoArgsDestination(UPLOAD_LETTER_SCREEN)
    object UploadHomePhotoScreen : NoArgsDestination(UPLOAD_HOME_PHOTO_SCREEN)
    object HistoryQuestionScreen : NoArgsDestination(TEST_QUESTION_SCREEN)
    object ParadesScreen : NoArgsDestination(PARADES_SCREEN)
    object SingleMovieScreen : NoArgsDestination(SINGLE_MOVIE_SCREEN)
    object SplashScreen : NoArgsDestination(SPLASH_SCREEN)
    object StarsEditProfileScreen : NoArgsDestination(STARS_EDIT_PROFILE_SCREEN)

    /**
     * The template is the base plus "/{public_usr_id}", the argument name the profile lambda
     * reads; the default empty id yields the base followed by a bare "/".
     */
    object PublicProfileScreen : Destination(PUBLIC_PROFILE_SCREEN, "public_usr_id") {
        operator fun invoke(id: String = "") =
            route.appendParams("public_usr_id" to id)
    }

    /**
     * Each Recommended screen declares one "townID" placeholder and passes its own route constant
     * as the pair key; since appendParams ignores keys, invoke("12") here simply yields
     * "recommended_single_chronic/12".
     */
    object RecommendedSingleChronicleScreen :
        Destination(RECOMMENDED_SINGLE_CHRONIC, "townID") {
        operator fun invoke(id: String = "") =
            route.appendParams(RECOMMENDED_SINGLE_CHRONIC to id)
    }

    object RecommendedSingleMovieScreen :
        Destination(RECOMMENDED_SINGLE_MOVIE, "townID") {
        operator fun invoke(id: String = "") =
            route.appendParams(RECOMMENDED_SINGLE_MOVIE to id)
    }

    object RecommendedSingleKeyEventScreen :
        Destination(RECOMMENDED_SINGLE_KEY_EVENT, "townID") {
        operator fun invoke(id: String = "") =
            route.appendParams(RECOMMENDED_SINGLE_KEY_EVENT to id)
    }

    object RecommendedSingleOdnaScreen :
        Destination(RECOMMENDED_SINGLE_ODNA, "townID") {
        operator fun invoke(id: String = "") =
            route.appendParams(RECOMMENDED_SINGLE_ODNA to id)
    }

    object RecommendedSingleParadeScreen :
        Destination(RECOMMENDED_SINGLE_PARADE, "townID") {
        operator fun invoke(id: String = "") =
            route.appendParams(RECOMMENDED_SINGLE_PARADE to id)
    }

    object RecommendedSingleNewsScreen :
        Destination(RECOMMENDED_SINGLE_NEWS, "townID") {
        operator fun invoke(id: String = "") =
            route.appendParams(RECOMMENDED_SINGLE_NEWS to id)
    }

    object RecommendedSingleTownHeroScreen :
        Destination(RECOMMENDED_SINGLE_TOWN_HERO, "townID") {
        operator fun invoke(id: String = "") =
            route.appendParams(RECOMMENDED_SINGLE_TOWN_HERO to id)
    }

    object RecommendedSingleTownGloryScreen :
        Destination(RECOMMENDED_SINGLE_TOWN_GLORY, "townID") {
        operator fun invoke(id: String = "") =
            route.appendParams(RECOMMENDED_SINGLE_TOWN_GLORY to id)
    }

    object RecommendedSingleEuropeLiberationScreen :
        Destination(RECOMMENDED_SINGLE_EUROPE_LIBERATION, "townID") {
        operator fun invoke(id: String = "") =
            route.appendParams(RECOMMENDED_SINGLE_EUROPE_LIBERATION to id)
    }

    /**
     * Follows the same pattern: the template is "recommended_single_action/{townID}", and
     * invoke(id) appends the id as the single segment.
     */
    object RecommendedSingleActionScreen :
        Destination(RECOMMENDED_SINGLE_ACTION, "townID") {
        operator fun invoke(id: String = "") =
            route.appendParams(RECOMMENDED_SINGLE_ACTION to id)
    }

    /**
     * Nested sealed base for argument-free screens. It passes no params, so fullRoute equals route
     * and invoke returns that same string, e.g. HomeScreen() gives "home".
     */
    sealed class NoArgsDestination(route: String) : Destination(route) {
        operator fun invoke(): String = route
    }
}

/*
 * Starts the Compose UI and ties a view model's push fetching to the activity. onCreate stores an
 * invite referrer from the launch Uri and watches isSendPushes to have the view model post its
 * notification. It also picks a route from the intent's "type" extra. onStart begins fetching
 * pushes and onStop stops it, so fetching only runs between them. The two colour setters write the
 * window's status and navigation bar colours.
 */
package com.jalvelix.anniversary

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.jalvelix.anniversary.ui.MainActivityViewModel
import com.jalvelix.anniversary.ui.audioPlayer.RequestNotificationPermissions
import com.jalvelix.anniversary.ui.helpers.NotificationObserver
import com.jalvelix.anniversary.ui.helpers.snackBar.SnackObserver
import com.jalvelix.anniversary.ui.navigation.AppNavigation
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.screens.quiz.QuizNotifications
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The launcher activity: hosts the app's navigation, shows the notifications that the app posts,
 * polls the quest's pushes while it is started and opens what a tapped notification names.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Set through the base class's inject(), which runs when the context becomes available, so it
     * is ready by onCreate.
     */
    @Inject
    lateinit var quizNotifications: QuizNotifications

    /**
     * Created lazily on first access through getDefaultViewModelProviderFactory, which the base
     * class routes to Hilt's factory.
     */
    private val viewModel: MainActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first so that the base class binds its saved-state holder before
        // viewModel is first read below.
        super.onCreate(savedInstanceState)
        // An invite link (…/stars/?target=invite&id=<user>) keeps the inviter for a later registration.
        intent.data?.takeIf { it.getQueryParameter("target") == "invite" }
            ?.getQueryParameter("id")?.toIntOrNull()?.let { viewModel.setReferrerId(it) }
        // Collects on lifecycleScope until the activity is destroyed. Only a value equal to false
        // triggers setNotification; true is ignored.
        lifecycleScope.launch {
            viewModel.isSendPushes.collect { isSent -> if (isSent == false) viewModel.setNotification() }
        }
        // A restored activity gets null here, so recreation does not navigate again. For example,
        // "selfie" maps to StarsScreen, while an unknown or missing type gives null and leaves the
        // start screen as it is.
        val notificationRoute = if (savedInstanceState != null) null else when (intent.getStringExtra("type")) {
            "quiz" -> Destination.StarsQuizScreen()
            "star", "selfie", "stars" -> Destination.StarsScreen()
            "friend" -> Destination.StarsOnboardingScreen()
            else -> null
        }
        setContent {
            JalvelixTheme {
                val navController = rememberNavController()
                AppNavigation(navController)
                NotificationObserver(this)
                SnackObserver(this)
                RequestNotificationPermissions()
                // Keyed on the route, so the navigate call runs when this effect first enters
                // composition, not on each recomposition.
                LaunchedEffect(notificationRoute) {
                    notificationRoute?.let { navController.navigate(it) }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.getPushList()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopPushGetting()
    }

    fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    fun setNavigationBarColor(color: Int) {
        window.navigationBarColor = color
    }
}

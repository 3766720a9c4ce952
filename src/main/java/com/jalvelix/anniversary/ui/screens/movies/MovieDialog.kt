/*
 * Shows a movie in a full-screen dialog, either in a native player or in a web page, with a close
 * button on top. When the movie has a non-empty site link, that link goes to ExoPlayerView.
 * Otherwise a WebView loads the external link, answers that host's HTTP auth challenges and shows
 * a spinner until the page reports it has loaded. The shared isLoading state links the WebView
 * callbacks to the spinner. The close button and a dismiss request both call onCloseDialogClick,
 * and the bar colours are set when the dialog enters composition and reset when it leaves.
 */
package com.jalvelix.anniversary.ui.screens.movies

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jalvelix.anniversary.MainActivity
import com.jalvelix.anniversary.domain.models.SingleMovieItem
import com.jalvelix.anniversary.ui.screens.videoPlayer.ExoPlayerView
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun MovieDialog(
    movie: SingleMovieItem,
    onCloseDialogClick: () -> Unit
) {
    val context = LocalContext.current

    // Runs once per entry into composition: the bars turn black while the dialog is shown, and
    // onDispose sets them back to white when it leaves. The cast requires the context to be
    // MainActivity, or it throws ClassCastException.
    DisposableEffect(Unit) {
        (context as MainActivity).setStatusBarColor(Color.Black.toArgb())
        context.setNavigationBarColor(Color.Black.toArgb())
        onDispose {
            context.setStatusBarColor(Color.White.toArgb())
            context.setNavigationBarColor(Color.White.toArgb())
        }
    }

    Log.d("MyLog", "movie = $movie")

    // Kept across recompositions, so the WebView callbacks created once in the factory and the
    // spinner check read the same state object. It starts true and only ever turns false.
    val isLoading = remember { mutableStateOf(true) }

    // HTTP auth credentials for the external video host
    val username = "USERNAME_PLACEHOLDER"
    // Used in two places: stored for the video host before loading, and passed again whenever that
    // host sends an auth challenge.
    val password = "PASSWORD_PLACEHOLDER"

    // usePlatformDefaultWidth = false lets the Surface fill the whole screen instead of the
    // platform dialog width. Back or outside dismissal calls the same callback as the close
    // button.
    Dialog(
        onDismissRequest = onCloseDialogClick,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            shape = RectangleShape,
            color = jalvelixColors.black,
            modifier = Modifier.fillMaxSize()
        ) {
            // Children stack in order, so the Row added last draws the close button over the
            // player or the WebView.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // A non-empty videoSiteLink always wins. videoExternal is loaded only when
                // videoSiteLink is empty, and it is not checked for emptiness itself.
                if (movie.videoSiteLink.isNotEmpty()) {
                    ExoPlayerView(
                        movie.videoSiteLink
                    )
                } else {
                    // The factory runs once when the view is created, so the clients, credentials
                    // and first load are set up a single time, not on each recomposition.
                    AndroidView(
                        factory = { context ->
                            WebView(context).apply {
                                // Both settings let scripts and web storage in the loaded page
                                // run.
                                settings.javaScriptEnabled = true
                                settings.domStorageEnabled = true

                                Log.d("MyLog", "link = ${movie.videoExternal}")

                                // The host comes from the external link, and a null realm stores
                                // the pair for that host without naming a realm.
                                setHttpAuthUsernamePassword(Uri.parse(movie.videoExternal).host, null, username, password)

                                webViewClient = object : WebViewClient() {

                                    override fun onPageFinished(
                                        view: WebView?,
                                        url: String?,
                                    ) {
                                        super.onPageFinished(view, url)
                                        // Either this or progress reaching 100 hides the spinner,
                                        // whichever comes first. A second call changes nothing.
                                        isLoading.value = false
                                    }

                                    override fun onReceivedHttpAuthRequest(
                                        view: WebView?,
                                        handler: HttpAuthHandler?,
                                        host: String?,
                                        realm: String?
                                    ) {
                                        // Only the external link's own host gets the credentials,
                                        // compared case-insensitively, so a challenge for "Host"
                                        // matches a link whose host is "host". Any other host, or
                                        // a link with no host, is left to the default handling.
                                        val videoHost = Uri.parse(movie.videoExternal).host
                                        if (host != null && videoHost != null && host.equals(videoHost, ignoreCase = true)) {
                                            handler?.proceed(username, password)
                                        } else {
                                            super.onReceivedHttpAuthRequest(view, handler, host, realm)
                                        }
                                    }
                                }

                                webChromeClient = object : WebChromeClient() {
                                    // Holds the view added on show, so onHideCustomView can remove
                                    // that same view from the decor view.
                                    private var customView: View? = null

                                    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                                        view?.let {
                                            // Here context is the factory's lambda parameter, not
                                            // the WebView's own property. If it is not an
                                            // Activity, window is null and nothing is shown.
                                            val window = (context as? Activity)?.window
                                            // Hides the status bar while the page's full-screen
                                            // view is up. onHideCustomView restores it.
                                            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                                            (window?.decorView as? ViewGroup)?.addView(view)
                                            customView = view
                                        }
                                    }

                                    override fun onHideCustomView() {
                                        val window = (context as? Activity)?.window
                                        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                                        (window?.decorView as? ViewGroup)?.removeView(customView)
                                        customView = null
                                    }

                                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                                        // Only exactly 100 counts as loaded. Partial progress
                                        // leaves the spinner up.
                                        if (newProgress == 100) {
                                            isLoading.value = false
                                        }
                                        super.onProgressChanged(view, newProgress)
                                    }
                                }

                                // Called last so both clients are already attached when the first
                                // page and its callbacks arrive.
                                loadUrl(movie.videoExternal)
                            }
                        },
                        modifier = Modifier.fillMaxSize()
                    )

                    // Declared after the WebView, so it covers it while loading. The ExoPlayerView
                    // branch never shows this spinner.
                    if (isLoading.value) {
                        Box(
                            modifier = Modifier.fillMaxSize().background(jalvelixColors.darkGray),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                color = jalvelixColors.lightGray
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Padding is applied after size and clip, so it sits inside the sized, clipped
                    // bounds rather than adding to them.
                    Button(
                        onClick = onCloseDialogClick,
                        modifier = Modifier
                            .size(size = JalvelixTheme.dimens.size48)
                            .clip(shape = CircleShape)
                            .padding(JalvelixTheme.dimens.size8),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = jalvelixColors.white20,
                            contentColor = jalvelixColors.white
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "MovieVideoClose"
                        )
                    }
                }
            }
        }
    }
}

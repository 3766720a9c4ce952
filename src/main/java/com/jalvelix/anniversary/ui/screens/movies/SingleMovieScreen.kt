/*
 * Shows one movie's page in Compose and cuts HTML down to its list markup. SingleMovieScreen reads
 * the navigation controller from a composition local and passes SingleMovieContent plain
 * callbacks, so the content never navigates directly. SingleMovieContent collects the view model's
 * current movie, details, related movies and link as state, asks for details, and shows either a
 * link dialog or a scrolling page. cleanHtml parses a string with Ksoup, prunes it through the
 * recursive cleanElement, and returns the body's inner HTML.
 */
package com.jalvelix.anniversary.ui.screens.movies

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Element
import com.jalvelix.anniversary.ui.components.SingleItemScreenTopBar
import com.jalvelix.anniversary.ui.screens.main.MainScreenButton
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun SingleMovieScreen(
    viewModel: MoviesViewModel
) {
    // The controller comes from LocalNavController, so this screen needs a composition that
    // provides it.
    val navController = LocalNavController.current

    SingleMovieContent(
        viewModel = viewModel,
        onLaunchMainScreen = { navController.navigate(Destination.MainScreen()) },
        onLaunchBackStack = { navController.popBackStack() },
        onLaunchMoviesScreen = { navController.navigate(Destination.MoviesScreen()) }
    )
}

@Composable
fun SingleMovieContent(
    viewModel: MoviesViewModel,
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchMoviesScreen: () -> Unit
) {
    val currentMovie = viewModel.currentMovie.collectAsState()
    val singleMovie = viewModel.singleMovie.collectAsState()
    val relatedMovies = viewModel.relatedMovies.collectAsState()
    val typography = LocalExtendedTypography.current
    val lazyState = rememberLazyListState()
    val showMovieDialog = rememberSaveable { mutableStateOf(false) }
    val movieLink = viewModel.movieLink.collectAsState()

    // Keyed on the current movie: when it changes, the details are requested again and the list
    // jumps to its first item. A newly chosen movie then opens at the top, not at the old scroll
    // offset.
    LaunchedEffect(currentMovie.value) {
        viewModel.getSingleMovie()
        lazyState.scrollToItem(0)
    }
    LaunchedEffect(Unit) {
        viewModel.getSingleMovie()
    }

    // The dialog is not drawn over the page. While the flag is true it replaces the Scaffold, and
    // closing it sets the flag back to false. lazyState is remembered outside the Scaffold, so the
    // scroll position survives the swap.
    if (showMovieDialog.value) {
        Log.d("MyLog", "show movie dialog")
        val movieLinkDialog = movieLink.value
        MovieDialog(
            movie = movieLinkDialog,
            onCloseDialogClick = { showMovieDialog.value = false }
        )
    } else {
        Scaffold(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                SingleItemScreenTopBar(
                    onClickBack = onLaunchBackStack
                )
            },
            content = { padding ->
                LazyColumn(
                    modifier = Modifier
                        .padding(padding)
                        .background(jalvelixColors.lightGray),
                    state = lazyState
                ) {
                    item { Spacer(Modifier.size(JalvelixTheme.dimens.size32)) }
                    // This gets the MutableState holder, not its value, so the info item reads and
                    // can set the same flag that picks between dialog and page.
                    item { SingleMovieInfo(viewModel, singleMovie, typography, showMovieDialog) }
                    item { Spacer(Modifier.size(JalvelixTheme.dimens.size32)) }
                    item {
                        RelatedMovies(
                            typography,
                            onLaunchMoviesScreen,
                            relatedMovies,
                            viewModel
                        )
                    }
                    item {
                        MainScreenButton(
                            onLaunchMainScreen = onLaunchMainScreen
                        )
                    }
                }
            }
        )
    }
}

@Composable
fun TextWithPartlyUnderline(usualText: String, underLinedText: String) {
    val typography = LocalExtendedTypography.current
    // The underlined part follows the plain part with no separator, so callers supply any space.
    // "Genre: " plus "Drama" renders as "Genre: " followed by an underlined "Drama".
    val annotatedString = buildAnnotatedString {
        append(usualText)
        withStyle(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(underLinedText)
        }
    }
    Text(
        text = annotatedString,
        modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size8),
        color = jalvelixColors.darkGray,
        lineHeight = JalvelixTheme.dimens.fontSize20,
        style = typography.heliosRegular14
    )
}

@Composable
fun TextWithTwoPart(firstPartText: String, secondPartText: String, color: Color = jalvelixColors.darkGray) {
    val typography = LocalExtendedTypography.current
    // This is plain concatenation, so both parts share one color and style.
    val annotatedString = firstPartText + secondPartText
    Text(
        text = annotatedString,
        modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size8),
        color = color,
        lineHeight = JalvelixTheme.dimens.fontSize20,
        style = typography.heliosRegular14
    )
}

fun cleanHtml(html: String): String {
    // Every backslash is dropped before parsing, so an escaped attribute like class=\"x\" becomes
    // class="x".
    val fix = html.replace("\\", "")
    Log.d("MyLog", "fixedHtml === $fix")
    Log.d("MyLog", "fixedHtml === $fix")
    val doc = Ksoup.parse(fix)
    // Only element children of body are visited. Bare text directly in body is not an element, so
    // it stays in the output.
    val elements = doc.body().children()
    for (element in elements) {
        cleanElement(element)
    }
    Log.d("MyLog", "new doc === ${doc.body().html()}")
    return doc.body().html()
}

// Keeps only list markup, removing every other element.
private fun cleanElement(element: Element) {
    if (element.tagName() != "ul" && element.tagName() != "li") {
        // remove() takes the element's whole subtree, so a ul nested inside a div is lost with the
        // div. Text inside a kept li survives because only elements are checked. For example,
        // <ul><li>a<b>b</b></li></ul><p>c</p> becomes <ul><li>a</li></ul>.
        element.remove()
    } else {
        for (child in element.children()) {
            cleanElement(child)
        }
    }
}

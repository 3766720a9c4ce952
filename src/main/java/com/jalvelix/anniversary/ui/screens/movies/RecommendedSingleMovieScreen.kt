/*
 * Shows one movie's detail page as a scrollable list: a poster with a play overlay, info text,
 * title, description, a Watch button, credit rows, the cast and HTML detail text, all read from a
 * MoviesViewModel's state flows. RecommendedSingleMovieScreen takes the navigation controller from
 * the composition local and hands a pop-back lambda to RecommendedSingleMovieContent, which does
 * all the drawing. The content starts loading through two keyed effects and switches on the
 * ApiResult held in singleMovie to show a spinner, nothing, or the full page. A saveable boolean
 * flag swaps the whole Scaffold for MovieDialog; both play controls set that flag and the dialog's
 * close callback clears it.
 */
package com.jalvelix.anniversary.ui.screens.movies

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.SingleItemScreenTopBar
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.R

/**
 * Route entry point: binds the content's back action to the navigation controller taken from
 * LocalNavController, so pressing back in the top bar pops one destination off the back stack.
 */
@Composable
fun RecommendedSingleMovieScreen(
    viewModel: MoviesViewModel,
    movieId: String
    ) {
    val navController = LocalNavController.current
    RecommendedSingleMovieContent(
        movieId = movieId,
        viewModel = viewModel,
        onLaunchBackStack = {navController.popBackStack()},

        )

}

/**
 * Draws the page for movieId from the view model's state; onLaunchBackStack is invoked only from
 * the top bar's back click, so the caller decides what back does.
 */
@Composable
fun RecommendedSingleMovieContent(
    movieId: String,
    viewModel: MoviesViewModel,
    onLaunchBackStack: () -> Unit
) {
    // The flows are collected with collectAsState() and no initial value, which the library allows
    // only for StateFlows; reading selectedMovie.value and singleMovie.value below makes this
    // function recompose when they emit.
    val selectedMovie = viewModel.currentMovie.collectAsState()
    val singleMovie = viewModel.singleMovie.collectAsState()
    val relatedMovies = viewModel.relatedMovies.collectAsState()
    val textStyles = LocalExtendedTypography.current
    // Created above the dialog switch, so the scroll position is kept while MovieDialog replaces
    // the Scaffold and is restored when the list comes back.
    val listState = rememberLazyListState()
    // rememberSaveable keeps the dialog open or closed across configuration changes such as
    // rotation, not only across recompositions.
    val showDialog = rememberSaveable { mutableStateOf(false) }
    val movieLink = viewModel.movieLink.collectAsState()

    // Reload the movie and scroll back to the top whenever the selected movie changes
    LaunchedEffect(selectedMovie.value) {
        viewModel.getSingleMovie()
        // The jump is not animated and runs in the same coroutine after getSingleMovie returns, so
        // it waits for that call to finish.
        listState.scrollToItem(0)

    }
    // Keyed on movieId, so this load runs once on entry and again only if the route argument
    // changes; a new currentMovie value does not re-run it.
    LaunchedEffect(movieId) {
        // toInt() throws NumberFormatException when movieId is not a decimal integer, for example
        // "12a", so the route must carry a numeric id.
        viewModel.getSingleMovieById(movieId.toInt())
    }

    // While the flag is true only the dialog is composed; the Scaffold and list leave composition
    // until onCloseDialogClick sets the flag back to false.
    if (showDialog.value) {
        // The dialog shows movieLink's current value, which comes from its own flow, not from the
        // movie loaded into singleMovie.
        MovieDialog(movie = movieLink.value, onCloseDialogClick = { showDialog.value = false })
    } else {
        // Status bar insets are applied on the Scaffold itself, and paddingValues inside then
        // keeps the list clear of the top bar.
        Scaffold(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                SingleItemScreenTopBar(onClickBack = { onLaunchBackStack() })
            },
        ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .background(jalvelixColors.lightGray),
            state = listState) {
                // The list always has exactly three items, a top spacer, the white box and the
                // bottom spacer, whatever the load state is.
                item { Spacer(Modifier.height(JalvelixTheme.dimens.size16)) }

                item {
                WhiteContentBox {
                            // Only the inside of the white box depends on the load state; an Error
                            // draws nothing there, leaving an empty white box between the spacers.
                            when (val result = singleMovie.value) {
                                is ApiResult.Error -> {}
                                is ApiResult.Loading -> {
                                    RoundProgressBar()
                                }

                                is ApiResult.Success -> {
                                    val movie = result.result
                                    // Called during composition, so it runs again on every
                                    // recomposition of this branch, each time passing the movie's
                                    // related list together with the movie itself.
                                    viewModel.setRelatedMovies(movie.related, movie)

                                  Column(
                                      verticalArrangement = Arrangement.Top,
                                      horizontalAlignment = Alignment.Start
                                  ) {
                                    // Poster and play button share this Box, so the button is
                                    // drawn over the image; the Box takes the image's size because
                                    // the button is smaller.
                                    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {

                                        // Height follows width: at 410 dp wide, the ratio
                                        // 1.3666667 gives a 300 dp tall image, cropped to fill
                                        // that area and clipped to rounded corners.
                                        ImageWithPreloader(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .aspectRatio(1.3666667f)
                                                .clip(
                                                    RoundedCornerShape(JalvelixTheme.dimens.size16)
                                                ),
                                            imageUrl = movie.thumb.md,
                                            scale = ContentScale.Crop
                                        )


                                        // Clip comes before background and clickable, so both the
                                        // fill and the touch ripple are circular; tapping opens
                                        // the same dialog as the Watch button below.
                                        Box(modifier = Modifier
                                            .size(JalvelixTheme.dimens.size56)
                                            .clip(CircleShape)
                                            .background(jalvelixColors.lightGray80)
                                            .align(Alignment.Center)
                                            .clickable {
                                                showDialog.value = true
                                            }) {
                                            // A 16 dp icon centred in the 56 dp circle, tinted red
                                            // regardless of the drawable's own colours.
                                            Image(imageVector = ImageVector.vectorResource(R.drawable.ic_audioplayer_play_small),
                                                modifier = Modifier
                                                    .align(Alignment.Center)
                                                    .size(size = JalvelixTheme.dimens.size16)
                                                ,
                                                colorFilter = ColorFilter.tint(color = jalvelixColors.red),
                                                contentDescription = "Посмотреть"
                                            )
                                        }


                                    }
                                    // With softWrap false, only explicit line breaks in the
                                    // formatted info start a new line; a line wider than the box
                                    // ends in an ellipsis, and at most four lines are shown.
                                    Text(
                                        modifier = Modifier.padding(top = JalvelixTheme.dimens.size8, bottom = JalvelixTheme.dimens.size24),
                                        style = textStyles.heliosRegular14,
                                        color = jalvelixColors.darkGray,
                                        text = formatSingleMovieInfo(movieItem = movie),
                                        maxLines = 4,
                                        softWrap = false,
                                        overflow = TextOverflow.Ellipsis,
                                        lineHeight = JalvelixTheme.dimens.fontSize18
                                    )

                                    // The title and the description below have no line limit,
                                    // unlike the info text above, so long values make the white
                                    // box taller.
                                    Text(
                                        modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                                        style = textStyles.bastion32,
                                        color = jalvelixColors.red,
                                        text = movie.name
                                    )

                                    Text(
                                        modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                                        style = textStyles.heliosBold18,
                                        color = jalvelixColors.darkGray,
                                        text = movie.description
                                    )

                                    // Padding comes first in the chain, so the bottom gap lies
                                    // outside both the red border and the clickable area; the
                                    // whole bordered width opens the dialog.
                                    Box(
                                        contentAlignment = Alignment.Center,
                                        modifier = Modifier
                                            .padding(bottom = JalvelixTheme.dimens.size24)
                                            .fillMaxWidth()
                                            .border(
                                                JalvelixTheme.dimens.size1,
                                                jalvelixColors.red,
                                                shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
                                            )
                                            .clickable {
                                                showDialog.value = true
                                            }
                                    ){
                                        Row(
                                            horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.CenterVertically,
                                            modifier = Modifier.padding(
                                                horizontal = JalvelixTheme.dimens.size16,
                                                vertical = JalvelixTheme.dimens.size8
                                            )
                                        ){
                                            // The end padding separates the label from the icon
                                            // inside the Row.
                                            Text(
                                                modifier = Modifier.padding(end = JalvelixTheme.dimens.size16),
                                                text = stringResource(R.string.watch),
                                                color = jalvelixColors.red,
                                                style = textStyles.bastion18
                                            )


                                            // The icon's content description reuses the Watch
                                            // string, so screen readers announce the same label as
                                            // the visible text.
                                            Image(
                                                colorFilter = ColorFilter.tint(jalvelixColors.red),
                                                modifier = Modifier.padding(JalvelixTheme.dimens.size0),
                                                imageVector = ImageVector.vectorResource(R.drawable.ic_audioplayer_play),
                                                contentDescription = stringResource(R.string.watch)
                                            )
                                        }

                                    }
                                    // The explicit fontSize overrides the size from heliosBold14
                                    // while the style's other attributes still apply; the cast
                                    // heading below uses the same pair.
                                    Text(
                                        modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                                        style = textStyles.heliosBold14,
                                        color = jalvelixColors.darkGray,
                                        text = stringResource(R.string.about_film),
                                        fontSize = JalvelixTheme.dimens.fontSize20
                                    )

                                    // Ten label and value rows follow in a fixed order; each label
                                    // comes from string resources and each value is passed from
                                    // the movie as it is.
                                    TextWithTwoPart(
                                        firstPartText = stringResource(R.string.production_year),
                                        secondPartText = movie.year
                                    )
                                    TextWithTwoPart(
                                        firstPartText = stringResource(R.string.production_country),
                                        secondPartText = movie.country
                                    )
                                    TextWithTwoPart(
                                        firstPartText = stringResource(R.string.production_genre),
                                        secondPartText = movie.genre
                                    )
                                    TextWithTwoPart(
                                        firstPartText = stringResource(R.string.production_film_director),
                                        secondPartText = movie.filmDirector
                                    )
                                    TextWithTwoPart(
                                        firstPartText = stringResource(R.string.production_director),
                                        secondPartText = movie.director
                                    )
                                    TextWithTwoPart(
                                        firstPartText = stringResource(R.string.production_scenario),
                                        secondPartText = movie.scenario
                                    )
                                    TextWithTwoPart(
                                        firstPartText = stringResource(R.string.production_operator),
                                        secondPartText = movie.operator
                                    )
                                    TextWithTwoPart(
                                        firstPartText = stringResource(R.string.production_art_director),
                                        secondPartText = movie.artDirector
                                    )
                                    TextWithTwoPart(
                                        firstPartText = stringResource(R.string.production_music),
                                        secondPartText = movie.music
                                    )
                                    TextWithTwoPart(
                                        firstPartText = stringResource(R.string.production_editor),
                                        secondPartText = movie.editor
                                    )

                                    // Separates the credit rows from the cast section or, when
                                    // there is no cast, from the detail text.
                                    Spacer(Modifier.height(JalvelixTheme.dimens.size24))

                                    // The cast heading and its HTML block appear only when
                                    // starring is a non-empty string; otherwise the page goes
                                    // straight to the detail text.
                                    if (movie.starring.isNotEmpty()) {

                                        Text(
                                            text = stringResource(R.string.cast),
                                            modifier = Modifier.padding(bottom = JalvelixTheme.dimens.size24),
                                            color = jalvelixColors.darkGray,
                                            fontSize = JalvelixTheme.dimens.fontSize20,
                                            style = textStyles.heliosBold14
                                        )

                                        // The cast is parsed as HTML and drawn with the screen's
                                        // extended typography instead of as plain Text.
                                        HtmlBlock(
                                            htmlText = movie.starring,
                                            typography = textStyles
                                        )

                                        Spacer(Modifier.height(JalvelixTheme.dimens.size24))

                                    }

                                    // The detail text is rendered last and has no emptiness check,
                                    // so this block is composed whether or not the cast section
                                    // was shown.
                                    HtmlBlock(movie.detailText, textStyles)
                                  }
                                }


                            }
                }
            }


                // The last list item leaves a gap under the white box.
                item { ListBottomSpacer() }

        }
        }
    }
}

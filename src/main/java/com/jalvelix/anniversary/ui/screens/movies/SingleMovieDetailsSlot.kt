/*
 * Renders the body of a single-movie details screen from an observed API result. It shows a
 * progress indicator while loading, nothing on error, and the full layout on success. The class is
 * itself a composable function object, so an instance can be passed wherever a `@Composable () ->
 * Unit` slot is expected, and all its data arrives through constructor-supplied state holders. On
 * success it first hands the movie's related list to the view model, then lays out the poster with
 * a play overlay, an info line, the title, the description, a watch button, the credits rows, an
 * optional cast block and the HTML detail text. Both play controls only set the shared showDialog
 * flag to true, and this class never resets it.
 */
package com.jalvelix.anniversary.ui.screens.movies

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleMovieItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Holds no state of its own: the movie result and the dialog flag are state objects owned by the
 * caller, so reading singleMovie.value during composition makes this slot recompose whenever the
 * caller's result changes.
 */
class SingleMovieDetailsSlot(
    private val viewModel: MoviesViewModel,
    private val singleMovie: State<ApiResult<SingleMovieItem>>,
    private val typography: ExtendedTypography,
    private val showDialog: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The when subject is bound to a local that shadows the constructor property; reading
        // State.value here is what subscribes this composable to changes of the result.
        when (val singleMovie = singleMovie.value) {
            is ApiResult.Loading -> RoundProgressBar()
            is ApiResult.Error -> {}
            is ApiResult.Success -> {
                // Reads the property again through this because the local name shadows it; the
                // cast relies on the value still being the Success the when just matched.
                val movie = (this.singleMovie.value as ApiResult.Success).result
                // This runs directly in composition, not inside an effect, so the view model
                // receives the related list and the movie again on every recomposition of this
                // branch.
                viewModel.setRelatedMovies(movie.related, movie)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The poster fills the width and derives its height from the ratio, for
                        // example 410 dp wide gives 410 / 1.3666667 = 300 dp tall, with the image
                        // cropped to fill that box and its corners rounded.
                        ImageWithPreloader(
                            imageUrl = movie.thumb.md,
                            scale = ContentScale.Crop,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.3666667f)
                                .clip(RoundedCornerShape(JalvelixTheme.dimens.size16)),
                        )
                        // The explicit align(Center) overrides the parent's TopStart alignment so
                        // the circle sits over the middle of the poster; clip comes before
                        // background so the gray fill is circular, and before clickable so the
                        // touch area follows the circle.
                        Box(
                            modifier = Modifier
                                .size(JalvelixTheme.dimens.size56)
                                .clip(CircleShape)
                                .background(jalvelixColors.lightGray80)
                                .align(Alignment.Center)
                                .clickable { showDialog.value = true },
                        ) {
                            // The 16 dp icon is centred inside the 56 dp circle and tinted red
                            // regardless of the drawable's own colours.
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_audioplayer_play_small),
                                contentDescription = "Посмотреть",
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(JalvelixTheme.dimens.size16),
                                colorFilter = ColorFilter.tint(jalvelixColors.red),
                            )
                        }
                    }
                    // The info line is built by formatSingleMovieInfo from the whole movie and is
                    // capped at four lines, with anything longer cut off by an ellipsis.
                    Text(
                        modifier = Modifier.padding(
                            top = JalvelixTheme.dimens.size8,
                            bottom = JalvelixTheme.dimens.size24,
                        ),
                        text = formatSingleMovieInfo(movie),
                        style = typography.heliosRegular14,
                        maxLines = 4,
                        overflow = TextOverflow.Ellipsis,
                        lineHeight = JalvelixTheme.dimens.fontSize18,
                        color = jalvelixColors.darkGray,
                    )
                    Text(
                        modifier = Modifier.padding(
                            bottom = JalvelixTheme.dimens.size24,
                        ),
                        text = movie.name,
                        style = typography.bastion32,
                        color = jalvelixColors.red,
                    )
                    Text(
                        modifier = Modifier.padding(
                            bottom = JalvelixTheme.dimens.size24,
                        ),
                        text = movie.description,
                        style = typography.heliosBold18,
                        color = jalvelixColors.darkGray,
                    )
                    // Second way to open the dialog, with the same effect as the poster overlay;
                    // padding is applied before border, so the 24 dp bottom gap lies outside the
                    // red rounded outline and outside the clickable area.
                    Box(
                        modifier = Modifier
                            .padding(bottom = JalvelixTheme.dimens.size24)
                            .fillMaxWidth()
                            .border(
                                width = JalvelixTheme.dimens.size1,
                                color = jalvelixColors.red,
                                shape = RoundedCornerShape(JalvelixTheme.dimens.size8),
                            )
                            .clickable { showDialog.value = true },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The label and icon sit at the start of the row, while the row itself is
                        // centred within the full-width bordered box.
                        Row(
                            modifier = Modifier.padding(
                                horizontal = JalvelixTheme.dimens.size16,
                                vertical = JalvelixTheme.dimens.size8,
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                modifier = Modifier.padding(end = JalvelixTheme.dimens.size16),
                                text = stringResource(R.string.watch),
                                style = typography.bastion18,
                                color = jalvelixColors.red,
                            )
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_audioplayer_play),
                                contentDescription = stringResource(R.string.watch),
                                modifier = Modifier.padding(JalvelixTheme.dimens.size0),
                                colorFilter = ColorFilter.tint(jalvelixColors.red)
                            )
                        }
                    }
                    Text(
                        modifier = Modifier.padding(
                            bottom = JalvelixTheme.dimens.size24,
                        ),
                        text = stringResource(R.string.about_film),
                        style = typography.heliosBold14,
                        lineHeight = JalvelixTheme.dimens.fontSize20,
                        color = jalvelixColors.darkGray,
                    )
                    // Each credits row pairs a localized label with one movie field and is emitted
                    // for every movie, whatever the field holds, unlike the cast block below,
                    // which depends on content.
                    TextWithTwoPart(stringResource(R.string.production_year), movie.year)
                    TextWithTwoPart(stringResource(R.string.production_country), movie.country)
                    TextWithTwoPart(stringResource(R.string.production_genre), movie.genre)
                    TextWithTwoPart(stringResource(R.string.production_film_director), movie.filmDirector)
                    TextWithTwoPart(stringResource(R.string.production_director), movie.director)
                    TextWithTwoPart(stringResource(R.string.production_scenario), movie.scenario)
                    TextWithTwoPart(stringResource(R.string.production_operator), movie.operator)
                    TextWithTwoPart(stringResource(R.string.production_art_director), movie.artDirector)
                    TextWithTwoPart(stringResource(R.string.production_music), movie.music)
                    TextWithTwoPart(stringResource(R.string.production_editor), movie.editor)
                    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
                    // The cast heading, its HTML block and the trailing spacer appear only when
                    // starring is non-empty, so a movie without a cast list shows no empty
                    // section.
                    if (movie.starring.isNotEmpty()) {
                        Text(
                            modifier = Modifier.padding(
                                bottom = JalvelixTheme.dimens.size24,
                            ),
                            text = stringResource(R.string.cast),
                            style = typography.heliosBold14,
                            lineHeight = JalvelixTheme.dimens.fontSize20,
                            color = jalvelixColors.darkGray,
                        )
                        // Starring is handed to HtmlBlock as markup together with the shared
                        // typography rather than shown as plain text.
                        HtmlBlock(movie.starring, typography)
                        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
                    }
                    // The detail text is rendered last and unconditionally, even when the cast
                    // section above is skipped.
                    HtmlBlock(movie.detailText, typography)
                }
            }
        }
    }
}

/*
 * Builds a scrollable profile page in Jetpack Compose. StarsProfileScreen reads the navigation
 * controller from LocalNavController and passes StarsProfileContent two callbacks: one pops the
 * back stack and one navigates to the profile-edit destination. StarsProfileContent stacks a white
 * header with an avatar and the header buttons above four white card sections for ratings,
 * activities, stars and friends, separated by fixed spacers. Each section builds its own list of
 * model objects inside its composable body and draws each entry through a per-item composable. The
 * first three sections show their items in a LazyRow, while the friends section places avatars in
 * a wrapped grid whose column count StarsFriendComponent derives from the screen width.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.GivingStars
import com.jalvelix.anniversary.domain.models.Stars
import com.jalvelix.anniversary.domain.models.StarsActivity
import com.jalvelix.anniversary.domain.models.StarsFriend
import com.jalvelix.anniversary.domain.models.StarsRating
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.SquareWhiteButton
import com.jalvelix.anniversary.ui.components.WhiteContentBoxSmallTopPadding
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.jalvelixColors
import com.jalvelix.anniversary.ui.utils.topbar.ToolbarSettings
import com.jalvelix.anniversary.ui.utils.topbar.rememberToolbarScrollBehavior

/**
 * Screen-level entry point that turns navigation into plain callbacks, so StarsProfileContent
 * never touches the controller for its actions.
 */
@Composable
fun StarsProfileScreen(
    viewModel: StarsOnboardingViewModel
) {
    // Taken from the CompositionLocal rather than created here, so popBackStack and navigate act
    // on the host that is showing this screen.
    val navController = LocalNavController.current
    // Every header button ends in popBackStack. Tapping the name block pushes a fresh
    // Destination.StarsEditProfileScreen instance on top of this screen.
    StarsProfileContent(
        viewModel = viewModel,
        onLaunchBackStack = {
            navController.popBackStack()
        },
        onLaunchStarsEditScreen = {
            navController.navigate(Destination.StarsEditProfileScreen())
        }
    )
}

/**
 * Lays out the page sections top to bottom inside one vertically scrolling column. Navigation
 * reaches it only through the two callbacks.
 */
@Composable
fun StarsProfileContent(
    viewModel: StarsOnboardingViewModel,
    onLaunchBackStack: () -> Unit,
    onLaunchStarsEditScreen: () -> Unit
) {
    val extendedTypography = LocalExtendedTypography.current
    var toolsSettings by rememberSaveable { mutableStateOf(ToolbarSettings()) }
    val scrollBehavior = rememberToolbarScrollBehavior()
    // rememberNavController creates a new controller owned by this composable, separate from the
    // LocalNavController instance that StarsProfileScreen uses for the callbacks.
    val navController: NavHostController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route

    // Scaffold has no bars here, so innerPadding carries only what Scaffold itself reserves. It is
    // applied before background, so the padded edge is not painted lightGray.
    Scaffold {
        innerPadding ->
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(jalvelixColors.lightGray)
                .verticalScroll(rememberScrollState())
        ) {
            // The header receives the typography object as a parameter, while the other modules
            // read LocalExtendedTypography themselves.
            TopModule(
                typography = extendedTypography,
                onLaunchBackStack = onLaunchBackStack,
                onLaunchStarsEditScreen = onLaunchStarsEditScreen
            )
            // The same size8 gap separates each pair of neighbouring sections.
            Spacer(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size8)
            )
            // The view model is passed to each module, but every module builds its displayed list
            // locally.
            RatingsModule(viewModel = viewModel)
            Spacer(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size8)
            )
            ActivityModule(viewModel = viewModel)
            Spacer(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size8)
            )
            GivingStarsModule(viewModel = viewModel)
            Spacer(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size8)
            )
            FriendsModule(viewModel = viewModel,
                onInviteClick = {

                }
            )
            // The final gap is size40, larger than the size8 gaps between sections, so the last
            // card does not sit flush with the end of the scroll.
            Spacer(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size40)
            )
        }
    }
}

/**
 * The header Box holds two children that overlap. The profile row is drawn first, and the button
 * row is drawn afterwards on top of it, aligned to the Box's top start.
 */
@Composable
private fun TopModule(
    typography: ExtendedTypography,
    onLaunchBackStack: () -> Unit,
    onLaunchStarsEditScreen: () -> Unit
) {
    // Only the bottom corners are rounded. clip comes before background so the white fill takes
    // the rounded shape.
    Box (
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(
                    bottomStart = JalvelixTheme.dimens.size16,
                    bottomEnd = JalvelixTheme.dimens.size16
                )
            )
            .background(
                color = jalvelixColors.white
            )
    ) {
        // The size72 top padding leaves an empty band at the top of the Box, where the button row
        // is drawn. The row is aligned BottomStart, so its bottom padding sets the gap below the
        // name and avatar.
        Row (
            modifier = Modifier
                .padding(
                    top = JalvelixTheme.dimens.size72,
                    bottom = JalvelixTheme.dimens.size16
                )
                .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A leading spacer gives the left inset instead of horizontal padding on the Row.
            Spacer(
                modifier = Modifier
                    .width(JalvelixTheme.dimens.size16)
            )
            // The 120dp avatar is clipped to a circle after it is sized, so the circle's diameter
            // equals the size.
            ImageWithPreloader(
                imageModel = "https://i.pinimg.com/736x/71/81/14/7181149979b9cc345415d3b6465b192b.jpg",
                modifier = Modifier
                    .size(JalvelixTheme.dimens.size120)
                    .clip(CircleShape)
            )
            Spacer(
                modifier = Modifier
                    .width(JalvelixTheme.dimens.size16)
            )
            // Only this name and email column is clickable, not the avatar. A tap calls
            // onLaunchStarsEditScreen.
            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.clickable {
                    onLaunchStarsEditScreen()
                }
            ) {
                // The name uses fontSize24 on top of the bastion24 style. An explicit fontSize
                // overrides the size inside the style.
                Text(
                    text = "Том Харди",
                    color = jalvelixColors.red,
                    fontSize = JalvelixTheme.dimens.fontSize24,
                    style = typography.bastion24
                )
                Spacer(
                    modifier = Modifier
                        .height(JalvelixTheme.dimens.size8)
                )
                // fontSize18 overrides the size inside heliosRegular14 in the same way.
                Text(
                    text = "email@myemail",
                    color = jalvelixColors.darkGray,
                    fontSize = JalvelixTheme.dimens.fontSize18,
                    style = typography.heliosRegular14
                )
            }
        }

        // This row is declared after the profile row, so it draws over it. SpaceBetween puts the
        // back button at the left edge and the nested pair of buttons at the right edge.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(JalvelixTheme.dimens.size16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The button's own size16 padding adds to the row's size16 padding, so the icon sits
            // 32dp in from the edges.
            SquareWhiteButton(
                imageResId = R.drawable.ic_arrow_back,
                alignment = Arrangement.Start,
                modifier = Modifier
                    .padding(JalvelixTheme.dimens.size16),
                onCLick = {
                    onLaunchBackStack()
                }
            )
            // Groups the two right-hand buttons with a size16 gap between them. Both call
            // onLaunchBackStack, the same action as the back arrow.
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                SquareWhiteButton(
                    imageResId = R.drawable.ic_close,
                    alignment = Arrangement.End,
                    modifier = Modifier
                        .padding(JalvelixTheme.dimens.size16),
                    onCLick = {
                        onLaunchBackStack()
                    }
                )
                Spacer(
                    modifier = Modifier
                        .width(JalvelixTheme.dimens.size16)
                )
                SquareWhiteButton(
                    imageResId = R.drawable.ic_close,
                    alignment = Arrangement.End,
                    modifier = Modifier
                        .padding(JalvelixTheme.dimens.size16),
                    onCLick = {
                        onLaunchBackStack()
                    }
                )
            }
        }
    }
}

/**
 * Shows a titled card with a horizontally scrolling row of ranking tiles.
 */
@Composable
private fun RatingsModule(
    viewModel: StarsOnboardingViewModel
) {
    val extendedTypography = LocalExtendedTypography.current

    // The list is rebuilt on every recomposition of this function. Tiles are looked up by index,
    // so the id field plays no part in display or item identity here.
    val ratings = listOf(
        StarsRating(
            id = 0,
            name = "Вечные звезды",
            description = "Минск",
            rating = 123
        ),
        StarsRating(
            id = 0,
            name = "Вечные звезды",
            description = "Кемерово",
            rating = 12
        ),
        StarsRating(
            id = 0,
            name = "Вечные звезды",
            description = "Комсомольск на Амуре",
            rating = 123
        ),
        StarsRating(
            id = 0,
            name = "Вечные звезды",
            description = "Общий",
            rating = 645
        )
    )

    WhiteContentBoxSmallTopPadding(
        content = {
            Text(
                text = "РЕЙТИНГИ",
                modifier = Modifier
                    .fillMaxWidth(),
                color = jalvelixColors.darkGray,
                style = extendedTypography.bastion20,
                textAlign = TextAlign.Start
            )

            Spacer(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size24)
            )

            LazyRow (
                horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
            ) {
                // items(count) supplies the position as it, and no key is given, so the LazyRow
                // identifies tiles by position.
                items(ratings.size) {
                    RatingItem(
                        typography = extendedTypography,
                        rating = ratings[it]
                    )
                }
            }
        }
    )
}

/**
 * A fixed 162 by 120 dp tile. Modifier order matters here: clip comes before background so the
 * fill is rounded, and padding comes after background so the lightGray fill reaches the tile edge
 * while the text is inset by size16.
 */
@Composable
private fun RatingItem(
    typography: ExtendedTypography,
    rating: StarsRating
) {
    Column(
        modifier = Modifier
            .height(JalvelixTheme.dimens.size120)
            .width(JalvelixTheme.dimens.size162)
            .clip(
                shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
            )
            .background(
                color = jalvelixColors.lightGray
            )
            .padding(JalvelixTheme.dimens.size16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = rating.name,
            color = jalvelixColors.darkGray,
            style = typography.heliosRegular12
        )
        Spacer(
            modifier = Modifier
                .height(JalvelixTheme.dimens.size4)
        )
        Text(
            text = rating.description,
            color = jalvelixColors.darkGray,
            style = typography.heliosRegular12
        )
        Spacer(
            modifier = Modifier
                .height(JalvelixTheme.dimens.size8)
        )
        // The numeric rating is placed before a fixed word. For example, rating = 12 renders as
        // "12 МЕСТО".
        Text(
            text = "${rating.rating} МЕСТО",
            color = jalvelixColors.red,
            style = typography.bastion20
        )
    }
}

/**
 * Shows a titled card with a horizontally scrolling row of activity tiles, built the same way as
 * the ratings section.
 */
@Composable
private fun ActivityModule(
    viewModel: StarsOnboardingViewModel
) {
    val extendedTypography = LocalExtendedTypography.current

    // This list is also rebuilt on each recomposition, and its entries are read by position.
    val activities = listOf(
        StarsActivity(
            id = 0,
            name = "Планирую быть тут",
            description = "Родина-Мать"
        ),
        StarsActivity(
            id = 1,
            name = "Квиз 23 февраля",
            description = "24 балла"
        ),
        StarsActivity(
            id = 2,
            name = "Квиз 15 марта",
            description = "20 баллов"
        ),
        StarsActivity(
            id = 3,
            name = "Квиз 10 апреля",
            description = "24 балла"
        )
    )

    WhiteContentBoxSmallTopPadding(
        content = {
            Text(
                text = "АКТИВНОСТЬ",
                modifier = Modifier
                    .fillMaxWidth(),
                color = jalvelixColors.darkGray,
                style = extendedTypography.bastion20,
                textAlign = TextAlign.Start
            )

            Spacer(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size24)
            )
            LazyRow (
                horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
            ) {
                // No key is given, so tiles are identified by their index in activities.
                items(activities.size) {
                    ActivityItem(
                        typography = extendedTypography,
                        activity = activities[it]
                    )
                }
            }
        }
    )
}

/**
 * Uses the same fixed 162 by 120 dp tile and modifier order as RatingItem, but has two lines of
 * text instead of three.
 */
@Composable
private fun ActivityItem(
    typography: ExtendedTypography,
    activity: StarsActivity
) {
    Column(
        modifier = Modifier
            .height(JalvelixTheme.dimens.size120)
            .width(JalvelixTheme.dimens.size162)
            .clip(
                shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
            )
            .background(
                color = jalvelixColors.lightGray
            )
            .padding(JalvelixTheme.dimens.size16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = activity.name,
            color = jalvelixColors.darkGray,
            style = typography.heliosRegular12
        )
        Spacer(
            modifier = Modifier
                .height(JalvelixTheme.dimens.size8)
        )
        // Kotlin's String.uppercase() uses the invariant root locale, so the result does not
        // depend on the device language.
        Text(
            text = activity.description.uppercase(),
            color = jalvelixColors.red,
            style = typography.bastion20
        )
    }
}

/**
 * Shows a titled card whose LazyRow holds image tiles, each marked with a Stars icon.
 */
@Composable
private fun GivingStarsModule(
    viewModel: StarsOnboardingViewModel
) {
    val extendedTypography = LocalExtendedTypography.current

    // Each entry pairs an image source with a Stars value. The Stars value decides which icon
    // drawable and description the tile shows.
    val stars = listOf(
        GivingStars(
            id = 0,
            image = "https://b1.culture.ru/c/797571.475xp.jpg",
            star = Stars.GOLD_DONE
        ),
        GivingStars(
            id = 1,
            image = "https://pravo.by/upload/medialibrary/602/6026dda739b6de9cc37754690ba7744d.jpg",
            star = Stars.SILVER_DEFAULT
        ),
        GivingStars(
            id = 2,
            image = "https://cdn.tripster.ru/photos/1cfe4feb-4c08-4fe4-8de1-eaff2ec87d83.jpg",
            star = Stars.BRONZE_DEFAULT
        ),
        GivingStars(
            id = 3,
            image = "https://nashural.ru/assets/uploads/suhoy-log-pamyatniky-wow07.jpg",
            star = Stars.GOLD_DEFAULT
        )
    )

    WhiteContentBoxSmallTopPadding(
        content = {
            Text(
                text = "ДОБЫТЫЕ ЗВЕЗДЫ",
                modifier = Modifier
                    .fillMaxWidth(),
                color = jalvelixColors.darkGray,
                style = extendedTypography.bastion20,
                textAlign = TextAlign.Start
            )

            Spacer(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size24)
            )
            LazyRow (
                horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8)
            ) {
                // Items are addressed by index with no key, as in the other rows.
                items(stars.size) {
                    GivingStarsItem(
                        typography = extendedTypography,
                        stars = stars[it]
                    )
                }
            }
        }
    )
}

/**
 * A taller 162 by 200 dp tile. The Box draws its children in order, so the star icon appears over
 * the image.
 */
@Composable
private fun GivingStarsItem(
    typography: ExtendedTypography,
    stars: GivingStars
) {
    Box(
        modifier = Modifier
            .height(JalvelixTheme.dimens.size200)
            .width(JalvelixTheme.dimens.size162)
            .clip(
                shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
            )
            .background(
                color = jalvelixColors.lightGray
            )
    ) {
        // No modifier is passed, so the image's size inside the tile is left to
        // ImageWithPreloader.
        ImageWithPreloader(
            imageModel = stars.image
        )
        // starImage must be a drawable resource id for painterResource. starName becomes the
        // content description read by accessibility services.
        Image(
            painter = painterResource(id = stars.star.starImage),
            contentDescription = stars.star.starName,
            modifier = Modifier
                .padding(
                    start = JalvelixTheme.dimens.size16,
                    bottom = JalvelixTheme.dimens.size16
                )
                .size(JalvelixTheme.dimens.size24)
                .align(Alignment.BottomStart)
        )
    }
}

/**
 * Shows a titled card with a full-width outlined invite button above the avatar grid. The button
 * forwards taps to onInviteClick unchanged.
 */
@Composable
private fun FriendsModule(
    viewModel: StarsOnboardingViewModel,
    onInviteClick: () -> Unit
) {
    val extendedTypography = LocalExtendedTypography.current

    // Ten friends are built here on every recomposition. StarsFriendComponent splits them into
    // rows according to the screen width.
    val friends = listOf(
        StarsFriend(
            id = 0,
            name = "Иван",
            photo = "https://img.stablecog.com/insecure/1920w/aHR0cHM6Ly9iLnN0YWJsZWNvZy5jb20vNzBkNjRhNWUtMTc0ZC00NTU0LTgyYTctN2NmYmYxODM2NmE2LmpwZWc.webp"
        ),
        StarsFriend(
            id = 1,
            name = "Антонина",
            photo = "https://w7.pngwing.com/pngs/677/541/png-transparent-avatar-of-a-thief-woman.png"
        ),
        StarsFriend(
            id = 2,
            name = "Фекла",
            photo = "https://photos.example/friends/avatar-2.jpg"
        ),
        StarsFriend(
            id = 3,
            name = "Сергей",
            photo = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRNidf5LLmq8PMqC-B3HXvLs_msj61wp-NRSELY5qyW26RyuMgEQmdJvi0Rwjhx-p4j0Oc&usqp=CAU"
        ),
        StarsFriend(
            id = 4,
            name = "Афанасий",
            photo = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTGEzkAhRVx_vnjW2YSqGMISiFI3itp7LY9P3WKneY7T4wqfFwkPCxGg9sV_63vdo446WU&usqp=CAU"
        ),
        StarsFriend(
            id = 5,
            name = "Ярослав",
            photo = "https://shapka-youtube.ru/wp-content/uploads/2024/07/krutaya-avatarka-standoff-2-dlya-kibersportsmena.jpg"
        ),
        StarsFriend(
            id = 6,
            name = "Анна",
            photo = "https://klike.net/uploads/posts/2019-03/1551512899_19.jpg"
        ),
        StarsFriend(
            id = 7,
            name = "Сюзанна",
            photo = "https://kartinki.pibig.info/uploads/posts/2023-04/1681567498_kartinki-pibig-info-p-kartinki-na-stranitsu-arti-vkontakte-62.jpg"
        ),
        StarsFriend(
            id = 8,
            name = "Матвей",
            photo = "https://demotivation.ru/wp-content/uploads/2021/03/552181.jpg"
        ),
        StarsFriend(
            id = 9,
            name = "Екатерина",
            photo = "https://static.tengrinews.kz/userdata/news/2022/news_479513/thumb_b/photo_408771.jpeg"
        )
    )

    WhiteContentBoxSmallTopPadding(
        content = {
            Text(
                text = "ДРУЗЬЯ",
                modifier = Modifier
                    .fillMaxWidth(),
                color = jalvelixColors.darkGray,
                style = extendedTypography.bastion20,
                textAlign = TextAlign.Start
            )

            Spacer(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size24)
            )
            Button(
                onClick = onInviteClick,
                colors = ButtonDefaults.buttonColors(
                    containerColor = jalvelixColors.white,
                    contentColor = jalvelixColors.red
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(JalvelixTheme.dimens.size48)
                    .border(
                        width = JalvelixTheme.dimens.size1,
                        color = jalvelixColors.red,
                        shape = RoundedCornerShape(JalvelixTheme.dimens.size8)
                    )
            ) {
                // The text takes no color argument, so it inherits the Button's red contentColor.
                Text(
                    text = "ПРИГЛАСИТЬ ДРУЗЕЙ",
                    style = extendedTypography.bastion20
                )
            }

            Spacer(
                modifier = Modifier
                    .height(JalvelixTheme.dimens.size24)
            )

            StarsFriendComponent(
                friendList = friends
            )
        }
    )
}

/**
 * The column is size60 wide, the same value StarsFriendComponent uses as itemSize. If this width
 * changes, that value must change too, or the computed rows will overflow or leave space unused.
 */
@Composable
private fun FriendsItem(
    typography: ExtendedTypography,
    friend: StarsFriend
) {
    Column(
        modifier = Modifier
            .width(JalvelixTheme.dimens.size60),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 48dp avatar is centered in the 60dp column by CenterHorizontally, leaving 6dp on
        // each side.
        ImageWithPreloader(
            imageModel = friend.photo,
            modifier = Modifier
                .size(JalvelixTheme.dimens.size48)
                .clip(CircleShape)
        )
        // The name fills the item width and is centered, so a long name wraps within 60dp instead
        // of widening its column.
        Text(
            text = friend.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = JalvelixTheme.dimens.size8
                ),
            color = jalvelixColors.darkGray,
            style = typography.heliosRegular12,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Splits the friend list into fixed-width rows and stacks them vertically. The column count
 * depends only on the screen width and the dimens values, not on how many friends there are.
 */
@Composable
fun StarsFriendComponent(
    friendList: List<StarsFriend>
) {
    val typography = LocalExtendedTypography.current
    // Declared without a value and assigned exactly once below. Kotlin checks definite assignment
    // for both vals.
    val columns: Int
    val rows: List<List<StarsFriend>>

    // This is the full screen width in dp from the current Configuration, not the width of the
    // parent card. A rotation changes the Configuration and triggers a recomputation.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val itemSize = JalvelixTheme.dimens.size60
    // This sum counts as horizontal space no item may use. It must match the padding actually
    // around the grid, or the computed columns will not fit the row.
    val containerPadding = JalvelixTheme.dimens.size32 + JalvelixTheme.dimens.size24
    val spacing = JalvelixTheme.dimens.size4

    // Items per row: available width minus the gaps between the items that fit, divided by the item width
    val availableWidth = screenWidth - containerPadding
    // The first pass counts how many items fit with no gaps, then removes the gaps between them
    // and divides again. Example: on a 360dp screen with 56dp padding, 60dp items and 4dp gaps,
    // 304/60 gives 5, so there are 4 gaps of 4dp. Then (304 − 16)/60 = 4.8, which gives 4 columns.
    // maxOf stops the gap count going negative when no item fits.
    columns = ((availableWidth - maxOf(0, (availableWidth / itemSize).toInt() - 1) * spacing) / itemSize).toInt()
    // chunked needs a size of at least one, so this relies on at least one 60dp item fitting.
    // Example: 10 friends with 4 columns gives rows of 4, 4 and 2. The last row is left-aligned
    // and shorter.
    rows = friendList.chunked(columns)

    Row (
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The size12 horizontal padding is applied here, inside the card's own padding.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(
                    horizontal = JalvelixTheme.dimens.size12,
                    vertical = JalvelixTheme.dimens.size10
                )

        ) {
            // Each chunk becomes its own Row. The Spacer follows every row, including the last, so
            // the grid always ends with a 16dp gap.
            rows.forEach { rowFriend ->
                Row(
                    modifier = Modifier
                        .wrapContentWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Within a row, spacedBy(spacing) puts 4dp between items, the same gap the
                    // column calculation subtracts.
                    rowFriend.forEach { friend ->
                        FriendsItem(typography, friend)
                    }
                }
                Spacer(
                    modifier = Modifier
                        .height(JalvelixTheme.dimens.size16)
                )
            }
        }
    }
}

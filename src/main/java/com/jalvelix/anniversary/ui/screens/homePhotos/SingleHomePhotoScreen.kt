/*
 * Builds a single-photo screen from two composables: SingleHomePhotoScreen takes the navigation
 * controller from the composition and turns it into three plain callbacks, and
 * SingleHomePhotoNewsContent draws a scaffold with a black content column and a round back button.
 * Keeping the controller lookup in the outer function means the content only sees lambdas, so it
 * can be shown without any navigation setup. The back button is the path by which control leaves
 * the screen, through onLaunchBackStack popping the back stack.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.layout.WindowInsets

import com.jalvelix.anniversary.ui.navigation.LocalNavController
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun SingleHomePhotoScreen() {
    // Each lambda below captures this controller and navigates only when it is called, never
    // during composition.
    val nav = LocalNavController.current
    SingleHomePhotoNewsContent(
        onLaunchMainScreen = { nav.navigate(Destination.MainScreen()) },
        onLaunchBackStack = { nav.popBackStack() },
        onLaunchNewsScreen = { nav.navigate(Destination.NewsScreen()) }
    )
}

@Composable
fun SingleHomePhotoNewsContent(
    onLaunchMainScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
    onLaunchNewsScreen: () -> Unit,
) {
    val typography = LocalExtendedTypography.current
    val context = LocalContext.current
    // Putting the status-bar inset on the scaffold itself keeps everything inside it, the back
    // button included, below the status bar. Inside, the column applies the scaffold's padding
    // before its background, so the black fill covers only the padded area and not the padding
    // strip.
    Scaffold(
        modifier =  Modifier.windowInsetsPadding(WindowInsets.statusBars),
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(color = jalvelixColors.black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
        }
        // The button sits in the scaffold's content next to the column but does not take the
        // padding parameter. The fixed 48 size, circle clip and zero contentPadding give a round
        // target with the arrow centred, since the button's default content padding would
        // otherwise crowd the icon inside 48.
        Button(
            onClick = { onLaunchBackStack() },
            modifier = Modifier
                .size(JalvelixTheme.dimens.size48)
                .clip(CircleShape),
            colors = ButtonDefaults.buttonColors(
                containerColor = jalvelixColors.white20,
                contentColor = jalvelixColors.white
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            // The auto-mirrored arrow flips direction in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = jalvelixColors.white,
            )
        }
    }
}

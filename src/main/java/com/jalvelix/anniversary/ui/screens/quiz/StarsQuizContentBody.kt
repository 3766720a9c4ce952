/*
 * Shows the details of one quiz and the actions that fit its current status, as content that
 * receives padding from its container. The class implements a composable function type taking
 * PaddingValues, so an instance can be passed wherever such a content lambda is expected. Three
 * State holders are read during composition, so a change to the quiz item, the notification flag
 * or the login flag recomposes the body. User actions leave through view model calls and the
 * onboarding callback. The quiz status string chooses between a next-quiz block and a start or
 * continue button, and login state gates both that button and a sign-in button.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import com.jalvelix.anniversary.domain.models.StarsQuizItem
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Receives State objects rather than plain values so that each `.value` read happens inside
 * invoke, where composition tracks it and redraws on change.
 */
internal class StarsQuizContentBody(
    private val typography: ExtendedTypography,
    private val onLaunchOnboardingScreen: () -> Unit,
    private val quiz: State<StarsQuizItem>,
    private val isHaveNotifications: State<Boolean>,
    private val viewModel: StarsQuizViewModel,
    private val isUserLogIn: State<Boolean>,
) : @Composable ((PaddingValues) -> Unit) {

    /**
     * Stacks two layers in a Box. The scrolling-free column of text and cards fills the space, and
     * a start-quiz component is drawn on top of it at the bottom-start corner when the status and
     * login allow.
     */
    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Modifier order matters here. The container padding is applied before the white
            // background, so the inset area is left unpainted. The horizontal padding comes after
            // the background, so the white still reaches the inset edges while the content is
            // pushed in by size16.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .background(color = jalvelixColors.white)
                    .padding(horizontal = JalvelixTheme.dimens.size16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(
                    modifier = Modifier
                        .height(JalvelixTheme.dimens.size16)
                )

                // Reading quiz.value here subscribes this text to the quiz state, so a new quiz
                // item replaces the description without any other trigger.
                Text(
                    text = quiz.value.info,
                    color = jalvelixColors.darkGray,
                    lineHeight = JalvelixTheme.dimens.fontSize20,
                    style = typography.heliosRegular16
                )

                Spacer(
                    modifier = Modifier
                        .height(JalvelixTheme.dimens.size8)
                )

                // Both cards carry weight(1f), so they split the row width equally after the size8
                // gap. For a row width W, each card gets (W minus size8) divided by 2.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8),
                    verticalAlignment = Alignment.Top
                ) {
                    // Clip comes before background, so the grey fill takes the rounded shape.
                    // Because padding precedes height, size72 fixes the inner content height, and
                    // the card's full height is size72 plus twice size16.
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
                            .background(
                                color = jalvelixColors.lightGray,
                            )
                            .padding(JalvelixTheme.dimens.size16)
                            .height(JalvelixTheme.dimens.size72)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "День",
                            color = jalvelixColors.darkGray,
                            style = typography.heliosRegular12
                        )

                        Spacer(
                            modifier = Modifier
                                .height(JalvelixTheme.dimens.size8)
                        )

                        // Only the value is uppercased, while the label above keeps its given
                        // case. The same pattern repeats in all four cards.
                        Text(
                            text = quiz.value.infoDay.uppercase(),
                            color = jalvelixColors.red,
                            lineHeight = JalvelixTheme.dimens.fontSize24,
                            style = typography.bastion20
                        )
                    }

                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
                            .background(
                                color = jalvelixColors.lightGray,
                            )
                            .padding(JalvelixTheme.dimens.size16)
                            .height(JalvelixTheme.dimens.size72)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Время старта",
                            color = jalvelixColors.darkGray,
                            style = typography.heliosRegular12
                        )

                        Spacer(
                            modifier = Modifier
                                .height(JalvelixTheme.dimens.size8)
                        )

                        Text(
                            text = quiz.value.infoStart.uppercase(),
                            color = jalvelixColors.red,
                            lineHeight = JalvelixTheme.dimens.fontSize24,
                            style = typography.bastion20
                        )
                    }
                }

                Spacer(
                    modifier = Modifier
                        .height(JalvelixTheme.dimens.size8)
                )

                // The second row repeats the layout of the first, with equal weights, the same gap
                // and the same fixed card height, so the four cards line up in a two-by-two grid.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8),
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
                            .background(
                                color = jalvelixColors.lightGray,
                            )
                            .padding(JalvelixTheme.dimens.size16)
                            .height(JalvelixTheme.dimens.size72)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Время на решение",
                            color = jalvelixColors.darkGray,
                            style = typography.heliosRegular12
                        )

                        Spacer(
                            modifier = Modifier
                                .height(JalvelixTheme.dimens.size8)
                        )

                        Text(
                            text = quiz.value.infoTime.uppercase(),
                            color = jalvelixColors.red,
                            lineHeight = JalvelixTheme.dimens.fontSize24,
                            style = typography.bastion20
                        )
                    }

                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
                            .background(
                                color = jalvelixColors.lightGray,
                            )
                            .padding(JalvelixTheme.dimens.size16)
                            .height(JalvelixTheme.dimens.size72)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Баллы",
                            color = jalvelixColors.darkGray,
                            style = typography.heliosRegular12
                        )

                        Spacer(
                            modifier = Modifier
                                .height(JalvelixTheme.dimens.size8)
                        )

                        Text(
                            text = quiz.value.infoPoints.uppercase(),
                            color = jalvelixColors.red,
                            lineHeight = JalvelixTheme.dimens.fontSize24,
                            style = typography.bastion20
                        )
                    }
                }

                Spacer(
                    modifier = Modifier
                        .height(JalvelixTheme.dimens.size40)
                )

                // Logs the status on every composition of this column, not only when the status
                // changes.
                Log.d(
                    "MyLog",
                    "quiz.status = ${quiz.value.status}",
                )
                // Status is matched as an exact, case-sensitive string. For "available" and
                // "in_progress" nothing is drawn here, because the overlay button below handles
                // those cases. Any other value, including an empty or unexpected string, falls
                // into the else branch and shows the next-quiz block.
                when (quiz.value.status) {
                    "available", "in_progress" -> {
                    }

                    else -> {
                        Text(
                            text = "Следующий квиз",
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = jalvelixColors.darkGray,
                            textAlign = TextAlign.Center,
                            lineHeight = JalvelixTheme.dimens.fontSize16,
                            style = typography.heliosRegular12
                        )

                        Spacer(
                            modifier = Modifier
                                .height(JalvelixTheme.dimens.size8)
                        )

                        Text(
                            text = quiz.value.infoNext.uppercase(),
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = jalvelixColors.red,
                            textAlign = TextAlign.Center,
                            lineHeight = JalvelixTheme.dimens.fontSize24,
                            style = typography.bastion24
                        )

                        Spacer(
                            modifier = Modifier
                                .height(JalvelixTheme.dimens.size40)
                        )

                        // The notification prompt appears only inside the next-quiz block, and
                        // only while the notification flag reads false.
                        if (!isHaveNotifications.value) {
                            NavigationButtonWithoutHorizontalPaddings(
                                name = "Включить уведомления".uppercase(),
                            ) {
                                // On click the two view model calls run in this order. First
                                // setNotification runs, then setNotificationState receives true.
                                viewModel.setNotification()
                                viewModel.setNotificationState(true)
                            }
                        }
                    }
                }

                // This spacer is always present, so the sign-in button sits size60 below whichever
                // block the status selected.
                Spacer(
                    modifier = Modifier
                        .height(JalvelixTheme.dimens.size60)
                )

                // The sign-in button is shown only to users who are not logged in. Its click hands
                // control straight to the onboarding callback without touching the view model.
                if (!isUserLogIn.value) {
                    NavigationButtonWithoutHorizontalPaddings(
                        name = "ВОЙТИ",
                        onLaunchCallback = onLaunchOnboardingScreen,
                    )
                }
            }

            // && binds tighter than ||, so this reads as (available and logged in) or (in_progress
            // and logged in). For a logged-out user with status "available", neither the next-quiz
            // block nor this overlay appears, and only the sign-in button is shown.
            if (
                quiz.value.status == "available" && isUserLogIn.value ||
                quiz.value.status == "in_progress" && isUserLogIn.value
            ) {
                // Because it is a Box child declared after the column, it is drawn over the
                // column. It is aligned to the bottom-start and lifted by size60 of bottom
                // padding.
                BottomStartQuizComponent(
                    modifier = Modifier
                        .padding(bottom = JalvelixTheme.dimens.size60)
                        .align(Alignment.BottomStart),
                    buttonName = if (quiz.value.status == "available") {
                        "НАЧАТЬ ПРОХОДИТЬ КВИЗ"
                    } else {
                        "ПРОДОЛЖИТЬ ПРОХОДИТЬ КВИЗ"
                    },
                ) {
                    // Both the start label and the continue label trigger the same beginQuiz call.
                    // The label therefore changes only the text, not the action.
                    viewModel.beginQuiz()
                }
            }
        }
    }
}

/*
 * Shows one quiz question at a time from the StarsQuizViewModel flows and walks the user through
 * select, check and next. StarQuestionContent collects screenState and picks what to render: a
 * spinner while loading, the question layout, or a one-shot effect that navigates forward on
 * TestResult. The question layout stacks a scrolling question area over a pinned bottom panel, and
 * overlays a top row with statistics and a close button. checkedAnswer and currentAnswerResult are
 * the shared state: setCheckedAnswer fills the first, sendAnswer leads to the second, and
 * setNextQuestion moves on. Every exit path calls resetStateQuizScreen before it navigates.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.StarQuestionItem
import com.jalvelix.anniversary.ui.components.NavigationButtonWithoutHorizontalPaddings
import com.jalvelix.anniversary.ui.components.RoundProgressBar
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.helpers.htmlHandler.HtmlBlock
import com.jalvelix.anniversary.ui.navigation.Destination
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.LocalExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

/**
 * Binds the two navigation callbacks: the forward callback navigates to the StarsQuizScreen
 * destination, and the back callback pops the current entry.
 */
@Composable
fun StarsQuestionQuizScreen(
    viewModel: StarsQuizViewModel,
    navController: NavController
) {
    StarQuestionContent(
        viewModel = viewModel,
        onLaunchQuizScreen = {
            navController.navigate(Destination.StarsQuizScreen())
        },
        onLaunchBackStack = {
            navController.popBackStack()
        }
    )
}


/**
 * Turns the view model's state flows into Compose state and reacts to them. Navigation happens
 * only through the two callbacks, so the content can be driven without a NavController.
 */
@Composable
fun StarQuestionContent(
    viewModel: StarsQuizViewModel,
    onLaunchQuizScreen: () -> Unit,
    onLaunchBackStack: () -> Unit,
) {
    val typography = LocalExtendedTypography.current

    val screenState by viewModel.screenState.collectAsState()
    val currentQuestion by viewModel.currentQuestion.collectAsState()
    val scrollState = rememberScrollState()

    // Таймер
    val timerValue by viewModel.timerValue.collectAsState()
    // These logs run on every recomposition of this function, not just when a value changes.
    Log.d("MyLog", "screenState = $screenState")
    Log.d("MyLog", "timerValue = $timerValue")

    // Проверяем таймер на 0 значение
    LaunchedEffect(timerValue) {
        // The effect restarts on every new timerValue, but it acts only when the value reaches 0.
        // It then clears the quiz status, resets the screen, marks the out-of-time result modal
        // and pops this screen.
        if (timerValue == 0) {
            viewModel.setQuizStatus("none")
            viewModel.resetStateQuizScreen()
            viewModel.setModalState(StarsQuizViewModel.ModalScreenState.MODAL_OUT_TIME_RESULT)
            onLaunchBackStack()
        }
    }

    // Keyed on currentQuestion, so each new question animates the shared scrollState back to
    // offset 0. Without this, the next question would open at the previous question's scroll
    // position.
    LaunchedEffect(currentQuestion) {
        scrollState.animateScrollTo(0)
    }

    // An enabled BackHandler consumes the back press. System back here resets the quiz state
    // and then pops the destination, like the close button.
    BackHandler {
        viewModel.resetStateQuizScreen()
        onLaunchBackStack()
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // screenState is a delegated property, so it cannot be smart-cast. Binding it to the local
        // state lets each branch read its subtype's fields, such as state.question.
        when (val state = screenState) {
            is StarsQuizViewModel.StarsTestDialogState.Loading -> {
                // A full-size Box with the progress bar aligned to its centre, so the spinner sits
                // mid-screen during Loading.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    RoundProgressBar(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            is StarsQuizViewModel.StarsTestDialogState.Question -> {
                // The back-stack callback doubles as the close action of the top row, so closing
                // behaves like the system back press.
                StarsTestQuestionLayout(scrollState, typography, state.question, viewModel, onLaunchBackStack)
            }

            is StarsQuizViewModel.StarsTestDialogState.TestResult -> {
                Log.d("MyLog", "result option ------------")
                // Runs once as an effect when the state becomes TestResult. It follows the same
                // steps as the timeout path, but it picks MODAL_IN_TIME_RESULT and navigates
                // forward to the quiz screen instead of popping the back stack.
                LaunchedEffect(state) {
                    viewModel.resetStateQuizScreen()
                    viewModel.setQuizStatus("none")
                    viewModel.setModalState(StarsQuizViewModel.ModalScreenState.MODAL_IN_TIME_RESULT)
                    onLaunchQuizScreen()
                }
            }

            is StarsQuizViewModel.StarsTestDialogState.Error -> {
            }
        }
    }
}

/**
 * This emits two sibling children into the caller's Box. The Column fills the screen, and the top
 * statistics row is emitted after it, so it is drawn on top at TopStart.
 */
@Composable
private fun StarsTestQuestionLayout(scrollState: ScrollState, typography: ExtendedTypography, question: StarQuestionItem, viewModel: StarsQuizViewModel, onCloseDialog: () -> Unit) {
    Column(
    ) {
        // weight(1f) gives this scrolling column all the height the bottom panel does not use. The
        // check/next panel therefore stays pinned at the bottom while the question scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .background(jalvelixColors.lightGray)
                .padding(bottom = JalvelixTheme.dimens.size16)
        ) {
            StarsQuestionComponent(typography, question, viewModel)
        }

        Box(
            modifier = Modifier
                .background(jalvelixColors.lightGray),
            contentAlignment = Alignment.TopStart
        ) {
            StarsBottomQuestionComponent(typography, viewModel)
        }
    }

    // Emitted last, so it overlays the top of the Column. The empty header box in
    // StarsQuestionComponent reserves white space under it.
    StarTopQuestionComponentWithStatistic(viewModel, onCloseDialog)
}

/**
 * Holds State objects rather than delegated values and reads them through .value. It shows the
 * answer statistics, timer and current index next to a round close button.
 */
@Composable
fun StarTopQuestionComponentWithStatistic(
    viewModel: StarsQuizViewModel,
    onCloseDialog: () -> Unit
) {

    val allQuestionResult = viewModel.allQuestionResult.collectAsState()
    val currentQuestionIndex = viewModel.currentQuestionIndex.collectAsState()
    val timerValue = viewModel.timerValue.collectAsState()

    Row(
        modifier = Modifier
            .padding(
                horizontal = JalvelixTheme.dimens.size8,
                vertical = JalvelixTheme.dimens.size12
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the statistics take all width left of the spacer and the 48 dp button.
        // wrapContentWidth(Alignment.Start) keeps them left-aligned instead of stretched.
        Box(
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(Alignment.Start)
        ) {
            // Receives the results list, the remaining time and the current question index.
            AnswerQuizStatisticComponentWithTimer(
                allQuestionResult.value,
                timerValue.value,
                currentQuestionIndex.value
            )
        }
        Spacer(Modifier.width(JalvelixTheme.dimens.size8))
        // The close button resets quiz state before closing, in the same order as the BackHandler.
        // It is a fixed 48 dp circle aligned to the top of the row and has zero content padding.
        Button(
            onClick = {
                viewModel.resetStateQuizScreen()
                onCloseDialog()
            },
            modifier = Modifier
                .size(JalvelixTheme.dimens.size48)
                .clip(CircleShape)
                .align(Alignment.Top),
            colors = ButtonDefaults.buttonColors(
                containerColor = jalvelixColors.lightGray,
                contentColor = jalvelixColors.black
            ),
            contentPadding = PaddingValues(JalvelixTheme.dimens.size0)
        ) {
        }
    }
}

/**
 * Emits its parts directly into the scrolling Column of StarsTestQuestionLayout: an empty header,
 * a spacer, and a white card with the description and answer options.
 */
@Composable
fun StarsQuestionComponent(
    typography: ExtendedTypography,
    currentQuestion: StarQuestionItem,
    viewModel: StarsQuizViewModel,
) {

    val clickedAnswerId = viewModel.checkedAnswer.collectAsState()
    val answerResult = viewModel.currentAnswerResult.collectAsState()

    // The Box has no content, so its size comes from its padding alone. That gives a full-width
    // white strip 80 + 16 = 96 dp tall with rounded bottom corners, sitting under the overlaid top
    // row.
    Box(modifier = Modifier
        .fillMaxWidth()
        .border(
            width = JalvelixTheme.dimens.size1,
            color = jalvelixColors.lightGray,
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = JalvelixTheme.dimens.size20,
                bottomStart = JalvelixTheme.dimens.size20
            )
        )
        .clip(
            RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = JalvelixTheme.dimens.size20,
                bottomStart = JalvelixTheme.dimens.size20
            )
        )
        .background(jalvelixColors.white)
        .padding(
            start = JalvelixTheme.dimens.size16,
            top = JalvelixTheme.dimens.size80,
            end = JalvelixTheme.dimens.size16,
            bottom = JalvelixTheme.dimens.size16
        )
    ) {}

    Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))

    WhiteContentBox {
        Text(
            text = currentQuestion.description,
            color = jalvelixColors.darkGray,
            lineHeight = JalvelixTheme.dimens.fontSize28,
            style = typography.heliosBold20,
        )

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size40))

        // Варианты ответов
        Column(
            verticalArrangement = Arrangement.spacedBy(JalvelixTheme.dimens.size8),
            horizontalAlignment = Alignment.Start
        ) {

            // The result is the same for every answer, because it belongs to the current question.
            // The border colour and star only differ for the answer whose id matches
            // clickedAnswerId. Before checking, that answer gets a lightGray4 border and an empty
            // red star. After checking, it gets red if correct or black if not. Every other answer
            // keeps a lightGray border and an empty star.
            currentQuestion.answers.forEach { answer ->

                val result = answerResult.value?.isCorrect
                val answerResultColor = when (result) {
                    true -> jalvelixColors.red
                    false -> jalvelixColors.black
                    null -> {
                        if (clickedAnswerId.value == answer.id) {
                            jalvelixColors.lightGray4
                        } else jalvelixColors.lightGray
                    }
                }

                val starImage = when (result) {
                    true -> ImageVector.vectorResource(id = R.drawable.ic_quiz_star_red)
                    false -> ImageVector.vectorResource(id = R.drawable.ic_quiz_star_black)
                    null ->
                        if (clickedAnswerId.value == answer.id) {
                            ImageVector.vectorResource(id = R.drawable.ic_quiz_star_empty_red)
                        } else ImageVector.vectorResource(id = R.drawable.ic_quiz_star_empty)
                }

                Box(
                    modifier = Modifier
                        .clickable {
                            // Clicks change the selection only while no result exists, so the
                            // chosen answer is frozen once it has been checked.
                            if (answerResult.value == null) {
                                viewModel.setCheckedAnswer(answer.id)
                            }
                        }
                        .clip(RoundedCornerShape(JalvelixTheme.dimens.size16))
                        .border(
                            width = JalvelixTheme.dimens.size1, // Размер границы
                            color = if (clickedAnswerId.value == answer.id) answerResultColor else jalvelixColors.lightGray, // Цвет границы
                            shape = RoundedCornerShape(JalvelixTheme.dimens.size16)
                        )
                        .background(
                            if (clickedAnswerId.value == answer.id) jalvelixColors.white
                            else jalvelixColors.lightGray
                        )
                        .padding(JalvelixTheme.dimens.size16),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = answer.text,
                            style = typography.heliosRegular18,
                            modifier = Modifier.weight(1f),
                            color = jalvelixColors.darkGray,
                            lineHeight = JalvelixTheme.dimens.fontSize24,
                        )


                        // Only the selected answer shows the result-dependent star. Every other
                        // row falls back to the plain empty star, whatever the result.
                        val image = if (clickedAnswerId.value == answer.id) {
                            starImage
                        } else ImageVector.vectorResource(id = R.drawable.ic_quiz_star_empty)

                        Image(
                            imageVector = image,
                            contentDescription = "",
                            modifier = Modifier.padding(start = JalvelixTheme.dimens.size16)
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size20))
    }
}

/**
 * The bottom panel has two modes, chosen by whether currentAnswerResult is null. With no result it
 * shows the check button. With a result it shows feedback and the next button.
 */
@Composable
fun StarsBottomQuestionComponent(
    typography: ExtendedTypography,
    viewModel: StarsQuizViewModel
) {
    val checkedAnswer = viewModel.checkedAnswer.collectAsState()
    val answerResult = viewModel.currentAnswerResult.collectAsState()

    Column(
        modifier = Modifier
            .border(
                width = JalvelixTheme.dimens.size1,
                color = jalvelixColors.lightGray,
                shape = RoundedCornerShape(
                    topStart = JalvelixTheme.dimens.size20,
                    topEnd = JalvelixTheme.dimens.size20
                )
            )
            .clip(
                RoundedCornerShape(
                    topStart = JalvelixTheme.dimens.size20,
                    topEnd = JalvelixTheme.dimens.size20
                )
            )
            .background(jalvelixColors.white)
            .padding(JalvelixTheme.dimens.size16)
    ) {
        // The check button sends whatever checkedAnswer holds at click time. The panel switches to
        // feedback only once the view model publishes a non-null currentAnswerResult.
        if (answerResult.value == null) {
            NavigationButtonWithoutHorizontalPaddings(
                name = "ПРОВЕРИТЬ",
                onLaunchCallback = {
                    Log.d("MyLog", "checkedAnswer.value = ${checkedAnswer.value}")
                    viewModel.sendAnswer(checkedAnswer.value)
                }
            )
        } else {
            // A red star means the answer is correct. The book icon is shown for every other
            // result, including an explicitly incorrect one.
            Image(
                imageVector = ImageVector.vectorResource(
                    id = if (answerResult.value?.isCorrect == true) {
                        R.drawable.ic_quiz_star_red
                    } else R.drawable.ic_quiz_book
                ),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size8))
            // A null message is replaced with an empty string, so HtmlBlock always receives text.
            val msg = answerResult.value?.message ?: ""
            HtmlBlock(msg, typography)
            Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size24))
            // The next button only asks the view model to advance. When currentQuestion changes,
            // StarQuestionContent scrolls back to the top, and a TestResult state triggers the
            // forward navigation.
            NavigationButtonWithoutHorizontalPaddings(
                name = "ДАЛЬШЕ",
                onLaunchCallback = {
                    viewModel.setNextQuestion()
                }
            )
        }
    }
}

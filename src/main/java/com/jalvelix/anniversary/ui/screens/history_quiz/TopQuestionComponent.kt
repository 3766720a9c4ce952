/*
 * Three composables that draw the top bar of the history quiz dialog, each with a round light-gray
 * close button that calls the caller's onCloseDialog lambda. TopQuestionComponentWithStatistic
 * also reads the answer results and the current question index from HistoryQuizViewModel and shows
 * them in a statistic view to the left of the button. The other two draw only the close button, at
 * the right end and the left end of the row.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.ui.screens.quiz.AnswerQuizStatisticComponentWithTimer
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.theme.jalvelixColors

@Composable
fun TopQuestionComponentWithStatistic(
  viewModel: HistoryQuizViewModel,
  onCloseDialog: () -> Unit,
) {
  // collectAsState subscribes to the view model's flows, so this bar recomposes whenever the
  // results or the current index change.
  val allQuestionResult by viewModel.allQuestionResult.collectAsState()
  val currentQuestionIndex by viewModel.currentQuestionIndex.collectAsState()

  Row(
    modifier = Modifier
      .padding(
        horizontal = JalvelixTheme.dimens.size8,
        vertical = JalvelixTheme.dimens.size12,
      )
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // weight(1f) gives the statistic all the width left after the spacer and the 48 dp button, and
    // wrapContentWidth(Start) keeps it at its own width, pinned to the left of that space.
    Box(
      modifier = Modifier
        .weight(1f)
        .wrapContentWidth(Alignment.Start),
      contentAlignment = Alignment.TopStart
    ) {
      // The results, the literal 12 and the current index are passed by position, so their order
      // must match the callee's parameters.
      AnswerQuizStatisticComponentWithTimer(
        allQuestionResult,
        12,
        currentQuestionIndex,
      )
    }

    Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))

    // align(Alignment.Top) overrides the row's CenterVertically for this child only, so the button
    // stays at the top edge when the statistic is taller.
    Button(
      onClick = onCloseDialog,
      modifier = Modifier
        .size(JalvelixTheme.dimens.size48)
        .clip(CircleShape)
        .align(Alignment.Top),
      colors = ButtonDefaults.buttonColors(
        containerColor = jalvelixColors.lightGray,
        contentColor = jalvelixColors.black,
      ),
      contentPadding = PaddingValues(JalvelixTheme.dimens.size0),
    ) {
      Icon(
        modifier = Modifier.size(24.dp),
        painter = painterResource(R.drawable.ic_x),
        contentDescription = "Закрыть",
      )
    }
  }
}

@Composable
fun TopStatisticClose(
  onCloseDialog: () -> Unit,
) {
  Row(
    modifier = Modifier
      .padding(
        horizontal = JalvelixTheme.dimens.size8,
        vertical = JalvelixTheme.dimens.size12,
      )
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // With SpaceBetween and two children, this spacer holds the start of the row and pushes the
    // button to the right edge.
    Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size8))
    Button(
      onClick = onCloseDialog,
      modifier = Modifier
        .size(JalvelixTheme.dimens.size48)
        .clip(CircleShape),
      colors = ButtonDefaults.buttonColors(
        containerColor = jalvelixColors.lightGray,
        contentColor = jalvelixColors.black,
      ),
      contentPadding = PaddingValues(0.dp),
    ) {
      Icon(
        modifier = Modifier.size(24.dp),
        painter = painterResource(R.drawable.ic_x),
        contentDescription = "Закрыть",
      )
    }
  }
}

@Composable
fun TopQuestionComponent(
  onCloseDialog: () -> Unit,
) {
  Row(
    modifier = Modifier
      .padding(
        horizontal = JalvelixTheme.dimens.size8,
        vertical = JalvelixTheme.dimens.size12,
      )
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // With SpaceBetween and this button as the only child, the button is placed at the start, so
    // it sits at the left edge.
    Button(
      onClick = onCloseDialog,
      modifier = Modifier
        .size(JalvelixTheme.dimens.size48)
        .clip(CircleShape),
      colors = ButtonDefaults.buttonColors(
        containerColor = jalvelixColors.lightGray,
        contentColor = jalvelixColors.black,
      ),
      contentPadding = PaddingValues(0.dp),
    ) {
      Icon(
        modifier = Modifier.size(24.dp),
        painter = painterResource(R.drawable.ic_x),
        contentDescription = "Закрыть",
      )
    }
  }
}

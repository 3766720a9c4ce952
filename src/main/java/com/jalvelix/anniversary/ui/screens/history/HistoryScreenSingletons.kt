/*
 * Holds composable lambdas for the history screen as fixed object values, so the same instances
 * are reused on every composition.
 */
package com.jalvelix.anniversary.ui.screens.history

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.Headers
import com.jalvelix.anniversary.ui.components.headers.HeaderManager
import com.jalvelix.anniversary.ui.theme.JalvelixTheme

internal object HistoryScreenSingletons {
  /**
   * Top bar showing the history title with the static header type.
   */
  val historyTopBar: @Composable () -> Unit = {
    HeaderManager(
      stringResource(R.string.history),
      type = Headers.HEADER_STATIC_NAME
    )
  }

  /**
   * The LazyItemScope receiver lets this 16 dp gap be passed as a lazy list item's content.
   */
  val lambda_2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(JalvelixTheme.dimens.size16))
  }
}

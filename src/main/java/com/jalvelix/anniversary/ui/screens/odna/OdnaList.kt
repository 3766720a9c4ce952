/*
 * Shows the items through PaginatedList and wraps each one in an OdnaItem card. A tap on a card
 * opens the single-item screen with that card's id.
 */
package com.jalvelix.anniversary.ui.screens.odna

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalvelix.anniversary.domain.models.OdnaItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedList
import com.jalvelix.anniversary.ui.utils.isTablet

@Composable
fun OdnaList(
	odnaList: SnapshotStateList<OdnaItem>,
	viewModel: OdnaViewModel,
	onClickErrorButton: () -> Unit,
	onLaunchSingleOdnaScreen: (Int) -> Unit
) {
	// Three per chunk on tablets, one otherwise; this is passed to PaginatedList as chunkSize.
	val columnsInGrid = if (isTablet()) 3 else 1

	PaginatedList(
		items = odnaList,
		viewModel = viewModel,
		chunkSize = columnsInGrid,
		itemContent = { odnaItem ->
			OdnaItem(
				odnaItem = odnaItem,
				onItemClick = { onLaunchSingleOdnaScreen(it) }
			)
		},
		onRetry = { onClickErrorButton() }
	)
}

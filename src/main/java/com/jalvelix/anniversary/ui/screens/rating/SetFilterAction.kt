/*
 * On invoke, passes the pair's first value to the view model's setFilter.
 */
package com.jalvelix.anniversary.ui.screens.rating

private class SetFilterAction(
    private val viewModel: StarsRatingViewModel,
    private val item: Pair<Int, String>
) : Function0<Unit> {
    override fun invoke() { viewModel.setFilter(item.first) }
}

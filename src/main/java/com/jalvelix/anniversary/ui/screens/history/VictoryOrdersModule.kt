/*
 * Shows a section of order images, loaded through OrdersViewModel, as a tiled mosaic under a
 * clickable title. VictoryOrdersModule asks the view model to load when it first enters
 * composition and again whenever isNeedRefresh changes to true. It forwards a load error to its
 * caller and emits nothing while the order list is empty. It passes a capped slice of the list to
 * either a tablet or a phone layout. Both layouts place orders into square BigBox cells and 2×2
 * DoubleColumn blocks of SmallBox cells, and every cell reports a tap with its OrderItem through
 * the same onOrderItemClick callback.
 */
package com.jalvelix.anniversary.ui.screens.history

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.jalvelix.anniversary.R
import com.jalvelix.anniversary.domain.models.OrderItem
import com.jalvelix.anniversary.ui.components.ImageWithPreloader
import com.jalvelix.anniversary.ui.components.ModuleTitleWithTransition
import com.jalvelix.anniversary.ui.components.WhiteContentBox
import com.jalvelix.anniversary.ui.screens.awards.OrdersViewModel
import com.jalvelix.anniversary.ui.theme.ExtendedTypography
import com.jalvelix.anniversary.ui.theme.JalvelixTheme
import com.jalvelix.anniversary.ui.utils.isTablet

/**
 * The Unit-keyed effect loads once when the module enters composition. A later reload needs
 * isNeedRefresh to change to true, because the refresh effect restarts only when its key changes
 * and does nothing when the new key is false.
 */
@Composable
fun VictoryOrdersModule(
    typography: ExtendedTypography,
    viewModel: OrdersViewModel,
    isNeedRefresh: Boolean,
    onLaunchVictoryOrdersScreen: ()-> Unit,
    onOrderItemClick: (OrderItem)-> Unit,
    isGetError: () -> Unit
) {
    val orders = viewModel.orders
    // getError is read through .value, so the effect below is keyed on that value. The callback
    // fires each time the value becomes true, not on every recomposition while it stays true.
    val getError = viewModel.isGetError

    LaunchedEffect(Unit) {
        viewModel.getAwards()
    }
    // Keyed on the current error value, so the effect restarts when it changes
    LaunchedEffect(getError.value) {
        if (getError.value) isGetError()
    }
    LaunchedEffect(key1 = isNeedRefresh) {
        if (isNeedRefresh) {
            viewModel.getAwards()
        }
    }

    // Until the view model holds orders, neither the title nor the trailing spacer is emitted, so
    // the section takes no space.
    if (orders.isNotEmpty()) {
        WhiteContentBox {
            ModuleTitleWithTransition(
                title = stringResource(R.string.awards),
                typography = typography,
                onClick = { onLaunchVictoryOrdersScreen() }
            )
            // This runs on every recomposition of this content, not only when the list changes.
            Log.d("MyLog", "VictoryOrdersModule orders.count() = ${orders.count()}")
            if (isTablet()) {
                // The tablet grid has 20 slots: 4 big boxes and 4 double columns of 4. Passing at
                // most 20 fills indexes 0–19 when the list is full.
                HistoryOrdersTabletLayout(orders.take(20)) { orderItem -> onOrderItemClick(orderItem) }
            } else {
                // The phone layout gets at most 10 orders, which it splits into chunks of five.
                // For example, 10 orders give rows [0..4] and [5..9].
                HistoryOrdersMobileLayout(orders.take(10)) { orderItem -> onOrderItemClick(orderItem) }
            }
        }
        Spacer(modifier = Modifier.height(JalvelixTheme.dimens.size16))
    }
}

/**
 * The image fills its parent cell, and the whole image is the tap target. The image argument is
 * the URL string handed to ImageWithPreloader.
 */
@Composable
fun ImageItem(image: String, onClickItem: ()-> Unit) {
    ImageWithPreloader(
        imageUrl = image,
        modifier = Modifier
            .fillMaxSize()
            .clickable { onClickItem() }
    )
}

/**
 * The number of rows is not fixed: there is one row per chunk of five, so the caller's cap sets
 * the height.
 */
@Composable
fun HistoryOrdersMobileLayout(
    orderList: List<OrderItem>,
    onOrderItemClick: (OrderItem)-> Unit
) {
    Column {
        // Groups of five alternate between big-box-first and big-box-last rows
        orderList.chunked(5)
            .forEachIndexed { indexGroup, orderPart ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // Even rows put the chunk's first item in the big box and the rest in the
                    // double column. Odd rows show the chunk's last item big. Example with 7
                    // orders: row 0 shows order 0 big and orders 1–4 small. Row 1 gets chunk [5,
                    // 6], so subList(0, 1) puts 5 small and getOrNull(1) puts 6 big.
                    if (indexGroup % 2 == 0) {
                        BigBox(
                            item = orderPart.getOrNull(0),
                            modifier = Modifier.weight(1f),
                            onOrderItemClick = onOrderItemClick
                        )
                        Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size4))
                        DoubleColumn(
                            orders = orderPart.subList(1, orderPart.size),
                            modifier = Modifier.weight(1f),
                            onOrderItemClick = onOrderItemClick
                        )
                    } else {
                        // chunked never yields an empty chunk, so size - 1 is at least 0 and this
                        // subList stays in range even for a chunk of one.
                        DoubleColumn(
                            orders = orderPart.subList(0, orderPart.size - 1),
                            modifier = Modifier.weight(1f),
                            onOrderItemClick = onOrderItemClick
                        )
                        Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size4))
                        BigBox(
                            item = orderPart.getOrNull(orderPart.count() - 1),
                            modifier = Modifier.weight(1f),
                            onOrderItemClick = onOrderItemClick
                        )
                    }
                }
                // This uses the same size4 gap as between the cells in a row, so vertical and
                // horizontal spacing match.
                Spacer(Modifier.height(JalvelixTheme.dimens.size4))
            }
    }
}

/**
 * aspectRatio(2f) makes the height half the width. That height is split into two equal-weight rows
 * of four equal-weight cells, so each cell is about a square one quarter of the width wide.
 * Because lookups use getOrNull and drop/take, a list shorter than 20 leaves cells empty or partly
 * filled instead of throwing, and the grid keeps its shape.
 */
@Composable
fun HistoryOrdersTabletLayout(
    orderList: List<OrderItem>,
    onOrderItemClick: (OrderItem)-> Unit
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(2f)) {
        // The bottom padding on this first row is the gap between the two rows.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = JalvelixTheme.dimens.size4),
            verticalAlignment = Alignment.Top
        ) {
            // Index map: 0 big, 1–4 column, 5–8 column, 9 big, then 10–13 column, 14 big, 15 big,
            // and items 16–19 in a column.
            BigBox(
                item = orderList.getOrNull(0),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                onOrderItemClick = onOrderItemClick
            )
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size4))
            DoubleColumn(
                orders = orderList.drop(1).take(4),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                onOrderItemClick = onOrderItemClick
            )
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size4))
            DoubleColumn(
                orders = orderList.drop(5).take(4),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                onOrderItemClick = onOrderItemClick
            )
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size4))
            BigBox(
                item = orderList.getOrNull(9),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .aspectRatio(1f),
                onOrderItemClick = onOrderItemClick
            )
        }
        Row(
            modifier = Modifier
                .weight(1f),
            verticalAlignment = Alignment.Top
        ) {
            DoubleColumn(
                orders = orderList.drop(10).take(4),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                onOrderItemClick = onOrderItemClick
            )
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size4))
            BigBox(
                item = orderList.getOrNull(14),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .aspectRatio(1f),
                onOrderItemClick = onOrderItemClick
            )
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size4))
            BigBox(
                item = orderList.getOrNull(15),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .aspectRatio(1f),
                onOrderItemClick = onOrderItemClick
            )
            Spacer(modifier = Modifier.width(JalvelixTheme.dimens.size4))
            DoubleColumn(
                orders = orderList.drop(16).take(4),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                onOrderItemClick = onOrderItemClick
            )
        }
    }
}

/**
 * The box is always a square clipped to rounded corners. With a null item it stays an empty
 * square, so the grid around it keeps its shape. The image shown is the item's thumb.sm.
 */
@Composable
fun BigBox(
    item: OrderItem?,
    modifier: Modifier = Modifier,
    onOrderItemClick: (OrderItem) -> Unit
) {
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
    ) {
        item?.let {
            ImageItem(item.thumb.sm, onClickItem = {
                onOrderItemClick(item)
            })
        }
    }
}

/**
 * Lays out up to four orders as a 2×2 square: indexes 0–1 on top and 2–3 below. Any order past
 * index 3 is not shown. A missing item emits no cell, so a lone item in a row takes that row's
 * full weight.
 */
@Composable
fun DoubleColumn(
    orders: List<OrderItem>,
    modifier: Modifier = Modifier,
    onOrderItemClick: (OrderItem) -> Unit
) {
    Column(modifier.aspectRatio(1f)) {
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Top) {
            // The end padding here plus the start padding on the right cell add up to size4
            // between the two columns, matching the size4 spacer between the rows.
            orders.getOrNull(0)?.let { item ->
                SmallBox(
                    item = item,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = JalvelixTheme.dimens.size2),
                    onOrderItemClick = onOrderItemClick
                )
            }
            orders.getOrNull(1)?.let { item ->
                SmallBox(
                    item = item,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = JalvelixTheme.dimens.size2),
                    onOrderItemClick = onOrderItemClick
                )
            }
        }
        Spacer(Modifier.height(JalvelixTheme.dimens.size4))
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Top) {
            orders.getOrNull(2)?.let { item ->
                SmallBox(
                    item = item,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = JalvelixTheme.dimens.size2),
                    onOrderItemClick = onOrderItemClick
                )
            }
            orders.getOrNull(3)?.let { item ->
                SmallBox(
                    item = item,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = JalvelixTheme.dimens.size2),
                    onOrderItemClick = onOrderItemClick
                )
            }
        }
    }
}

/**
 * Uses the same square, rounded clip and thumb.sm image as BigBox. DoubleColumn passes only
 * non-null items, so the empty-box branch is not reached from the calls shown here.
 */
@Composable
fun SmallBox(
    item: OrderItem?,
    modifier: Modifier = Modifier,
    onOrderItemClick: (OrderItem) -> Unit
) {
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(JalvelixTheme.dimens.size8))
    ) {
        item?.let {
            ImageItem(item.thumb.sm, onClickItem = {
                onOrderItemClick(item)
            })
        }
    }
}

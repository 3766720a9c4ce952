/*
 * Error handler for the address list fetch: the throwable is discarded, nothing is emitted and
 * addressList is untouched.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.UserAddress
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<List<UserAddress>>>.onFetchAddressListError(e: Throwable) {
    // Ошибка игнорируется
}

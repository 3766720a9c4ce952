/*
 * Non-suspending, and returns a plain Flow of Int without an ApiResult wrapper.
 */
package com.jalvelix.anniversary.ui.usecases

import kotlinx.coroutines.flow.Flow

interface GetLastReferrerUseCase {
    fun execute(): Flow<Int>
}

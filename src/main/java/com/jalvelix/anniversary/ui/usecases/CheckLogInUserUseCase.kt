/*
 * Non-suspending, and returns a plain Flow of Boolean without an ApiResult wrapper.
 */
package com.jalvelix.anniversary.ui.usecases

import kotlinx.coroutines.flow.Flow

interface CheckLogInUserUseCase {
    fun execute(): Flow<Boolean>
}

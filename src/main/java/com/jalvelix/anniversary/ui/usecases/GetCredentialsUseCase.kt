/*
 * Non-suspending, and returns a plain Flow of String pairs without an ApiResult wrapper.
 */
package com.jalvelix.anniversary.ui.usecases

import kotlinx.coroutines.flow.Flow

interface GetCredentialsUseCase {
    fun execute(): Flow<Pair<String, String>>
}

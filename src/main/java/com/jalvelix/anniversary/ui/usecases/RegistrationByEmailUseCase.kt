/*
 * Declares two overloads that differ by arity: one takes email and name, the other takes email,
 * name, code and referral. Both return a Flow of ApiResult<RequestRegistrationResult>.
 */
package com.jalvelix.anniversary.ui.usecases

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.RequestRegistrationResult
import kotlinx.coroutines.flow.Flow

interface RegistrationByEmailUseCase {
    suspend fun execute(
        email: String,
        name: String
    ): Flow<ApiResult<RequestRegistrationResult>>

    suspend fun execute(
        email: String,
        name: String,
        code: String,
        referral: Int
    ): Flow<ApiResult<RequestRegistrationResult>>
}

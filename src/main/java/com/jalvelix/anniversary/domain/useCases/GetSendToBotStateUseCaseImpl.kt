/*
 * Exposes the stored send-to-bot flag by returning the shared-preferences repository's Boolean
 * flow unchanged.
 */
package com.jalvelix.anniversary.domain.useCases

import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.ui.usecases.GetSendToBotStateUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSendToBotStateUseCaseImpl @Inject constructor(
    private val sharePrefRepository: SharePrefRepository,
) : GetSendToBotStateUseCase {
    /**
     * Not suspend, so the flow can be obtained outside a coroutine, though collecting it still
     * needs one.
     */
    override fun execute(): Flow<Boolean> =
        sharePrefRepository.getIsSendingBot()
}

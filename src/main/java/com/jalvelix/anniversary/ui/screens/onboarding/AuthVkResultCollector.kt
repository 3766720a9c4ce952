package com.jalvelix.anniversary.ui.screens.onboarding

import android.util.Log
import com.jalvelix.anniversary.data.models.ApiResult
import kotlinx.coroutines.flow.FlowCollector

//*** Отдельные FlowCollector-классы ***

internal class AuthVkResultCollector(
    private val viewModel: StarsOnboardingViewModel,
    private val vkId: Int,
) : FlowCollector<ApiResult<Boolean>> {

    /**
     * Credentials are stored for every emitted value, Loading and Error included, because the
     * result is never checked.
     */
    override suspend fun emit(value: ApiResult<Boolean>) {
        Log.d("MyLog", "result register email in vm = $value")
        viewModel.setUserCredentials(vkId)
    }
}

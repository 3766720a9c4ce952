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
     * Credentials are stored only when the emitted value is neither Loading nor Error.
     */
    override suspend fun emit(value: ApiResult<Boolean>) {
        Log.d("MyLog", "result register email in vm = $value")
        if (value is ApiResult.Loading || value is ApiResult.Error) return
        viewModel.setUserCredentials(vkId)
    }
}

/*
 * Runs main-screen side effects: a repeating fetch that turns each pushed message into a
 * notification, a background save of the referrer id, and scheduling of fixed reminder
 * notifications. The fetch coroutine lives in a field, so a new fetch or clearing the view model
 * cancels the old one. Scheduling reminders also stores true under "pushes", the key isSendPushes
 * reads.
 */
package com.jalvelix.anniversary.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.ui.helpers.showNotification
import com.jalvelix.anniversary.ui.screens.quiz.QuizNotifications
import com.jalvelix.anniversary.ui.usecases.GetPushListUseCase
import com.jalvelix.anniversary.ui.usecases.GetStoreParameterUseCase
import com.jalvelix.anniversary.ui.usecases.SetLastReferrerIdUseCase
import com.jalvelix.anniversary.ui.usecases.SetStoreParameterUseCase
import com.jalvelix.anniversary.ui.utils.secondsToDate
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class MainActivityViewModel @Inject constructor(
    private val getPushListUseCase: GetPushListUseCase,
    private val setLastReferrerIdUseCase: SetLastReferrerIdUseCase,
    @ApplicationContext
    val context: Context,
    private val setStoreParameterUseCase: SetStoreParameterUseCase,
    private val getStoreParameterUseCase: GetStoreParameterUseCase
) : ViewModel() {

    /**
     * Current polling coroutine; null until getPushList first runs.
     */
    private var job: Job? = null

    /**
     * Starts collecting on the first subscriber and reports true until the store emits.
     */
    val isSendPushes = getStoreParameterUseCase.execute("pushes")
        .stateIn(viewModelScope, SharingStarted.Lazily, true)

    fun getPushList() {
        // This runs in its own scope rather than viewModelScope, so only a later getPushList call
        // or stopPushGetting (also called from onCleared) cancels it.
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            // One pass collects a push-list fetch to completion, then waits; cancellation takes
            // effect at the next suspension, usually the delay.
            while (isActive) {
                // catch drops exceptions from the fetch flow, so a failed request ends that pass
                // quietly instead of ending the loop.
                getPushListUseCase.execute().flowOn(Dispatchers.IO).catch { _ -> }
                    .collect { apiResult ->
                        when (apiResult) {
                            is ApiResult.Success -> {
                                apiResult.result.forEach {
                                    showNotification("ПОБЕДА80", it.text, it.type)
                                }
                            }

                            else -> {}
                        }
                    }
                // 600000 ms is ten minutes from the end of one fetch to the start of the next.
                delay(600000L)
            }
        }
    }

    fun setReferrerId(userId: Int) {
        // Cancelled with viewModelScope if the view model is cleared before the save runs.
        viewModelScope.launch(Dispatchers.IO) {
            setLastReferrerIdUseCase.execute(userId)
        }
    }

    fun stopPushGetting() {
        job?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        stopPushGetting()
    }

    fun setNotification() {
        val scheduledMessages = mapOf(
            "Хотите побывать на Параде Победы в Москве? Принимайте участие в квесте «Вечные Звёзды»!" to "07.04.2025 12:00:00",
            "А вы уже получаете баллы в квесте «Вечные Звёзды»? Если нет, самое время принять участие, чтобы выиграть посещение Парада Победы!" to "12.04.2025 12:00:00",
            "Побывать на Параде Победы в Москве и получить множество других призов поможет квест «Вечные Звёзды». Регистрируйтесь!" to "18.04.2025 12:00:00",
            "Памятники героям и история Великой Победы. Регистрируйтесь в квесте «Вечные Звёзды» и получите шанс попасть на Парад Победы в Москве!" to "24.04.2025 12:00:00",
        )

        // Built from the application context on each call; nothing here records earlier
        // scheduling.
        val notifications = QuizNotifications(context)
        // Schedules each fixed message at the date string paired with it, all of type "stars".
        scheduledMessages.forEach {
            notifications.scheduleNotification(
                delay = secondsToDate(it.value),
                title = "ПОБЕДА80",
                message = it.key,
                type = "stars"
            )
        }
        // Runs after scheduling in viewModelScope, so the flag write is cancelled if the view
        // model is cleared first.
        viewModelScope.launch {
            setStoreParameterUseCase.execute(mapOf("pushes" to true))
        }
    }
}

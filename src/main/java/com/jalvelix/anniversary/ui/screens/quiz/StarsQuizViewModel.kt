/*
 * Runs a timed multiple-choice quiz screen and keeps all of its state in StateFlows, which the UI
 * reads through read-only views. getQuizDataInfo loads the quiz, fills the question list and the
 * per-question result list, resumes a running countdown from the user's start time, and then picks
 * the screen through setQuestion. sendAnswer sends the chosen answer, and on success the verdict
 * is written into the first unanswered slot; setNextQuestion then clears the selection and calls
 * setQuestion again. beginQuiz reopens a quiz whose countdown is still running; otherwise
 * startQuiz asks the server to start it and begins a fresh countdown.
 */
package com.jalvelix.anniversary.ui.screens.quiz

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.SingleHistoricalQuizItem
import com.jalvelix.anniversary.domain.models.StarQuestionItem
import com.jalvelix.anniversary.domain.models.StarQuizAnswerResult
import com.jalvelix.anniversary.domain.models.StarsQuizItem
import com.jalvelix.anniversary.ui.usecases.CheckLogInUserUseCase
import com.jalvelix.anniversary.ui.usecases.GetQuizAnnouncementUseCase
import com.jalvelix.anniversary.ui.usecases.GetQuizNotificationsUseCase
import com.jalvelix.anniversary.ui.usecases.SendQuizAnswerUseCase
import com.jalvelix.anniversary.ui.usecases.SetQuizNotificationUseCase
import com.jalvelix.anniversary.ui.usecases.SetStartStarsQuizUseCase
import com.jalvelix.anniversary.ui.usecases.ShareQuizUseCase
import com.jalvelix.anniversary.ui.utils.secondsFromDate
import com.jalvelix.anniversary.ui.helpers.snackBar.Snack

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class StarsQuizViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getQuizAnnouncementUseCase: GetQuizAnnouncementUseCase,
    private val setStartStarsQuizUseCase: SetStartStarsQuizUseCase,
    private val sendQuizAnswerUseCase: SendQuizAnswerUseCase,
    @ApplicationContext val context: Context,
    private val checkLogInUserUseCase: CheckLogInUserUseCase,
    private val shareQuizUseCase: ShareQuizUseCase,
    private val setQuizNotificationUseCase: SetQuizNotificationUseCase,
    private val getQuizNotificationsUseCase: GetQuizNotificationsUseCase
) : ViewModel() {

    /**
     * Holds one result per question in list order: true for correct, false for wrong, null for not
     * yet answered. The first null marks the question to show next.
     */
    private val _allQuestionResult = MutableStateFlow<List<Boolean?>>(emptyList())
    private val _singleQuiz = MutableStateFlow<ApiResult<SingleHistoricalQuizItem>>(ApiResult.Loading)
    private val _currentQuestion = MutableStateFlow<StarQuestionItem?>(null)
    private val _currentQuestionIndex = MutableStateFlow(0)
    /**
     * The value -1 means no answer is selected, and sendAnswer refuses to send it.
     */
    private val _checkedAnswer = MutableStateFlow(-1)
    private val _currentAnswerResult = MutableStateFlow<StarQuizAnswerResult?>(null)
    private val _quizInfo = MutableStateFlow(StarsQuizItem())
    private val _timerValue = MutableStateFlow(0)

    /**
     * The countdown runs in its own scope tied to this job, not in viewModelScope, so onCleared
     * cancels it explicitly.
     */
    private val timerJob = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Default + timerJob)
    /**
     * Holds the one running countdown, so that startTimer can cancel the previous one before it
     * launches another.
     */
    private var countdownJob: Job? = null

    private val _screenState = MutableStateFlow<StarsTestDialogState>(StarsTestDialogState.Loading)
    private val _currentQuestionList = MutableStateFlow<List<StarQuestionItem>>(emptyList())
    private val _currentModalState = MutableStateFlow(ModalScreenState.NO_MODAL)
    private val _isExpired = MutableStateFlow(false)
    private val _openQuiz = MutableStateFlow(false)

    val singleQuiz = _singleQuiz.asStateFlow()
    val allQuestionResult = _allQuestionResult.asStateFlow()
    val currentQuestion = _currentQuestion.asStateFlow()
    val currentQuestionIndex = _currentQuestionIndex.asStateFlow()
    val checkedAnswer = _checkedAnswer.asStateFlow()
    val currentAnswerResult = _currentAnswerResult.asStateFlow()
    val quizInfo = _quizInfo.asStateFlow()
    val timerValue = _timerValue.asStateFlow()
    val screenState = _screenState.asStateFlow()
    val currentQuestionList = _currentQuestionList.asStateFlow()
    val currentModalState = _currentModalState.asStateFlow()
    val isExpired = _isExpired.asStateFlow()
    val openQuiz = _openQuiz.asStateFlow()
    /**
     * Collection starts lazily, on first access, and the value reads false until the source flow
     * emits.
     */
    val isUserLogIn = checkLogInUserUseCase.execute().stateIn(viewModelScope, started = SharingStarted.Lazily, initialValue = false)
    val isQuizHaveNotify = getQuizNotificationsUseCase.execute().stateIn(scope = viewModelScope, started = SharingStarted.Lazily, initialValue = false)

    fun getQuizDataInfo() {
        viewModelScope.launch {
            // Errors and non-success results, other than Loading, move a still loading screen to the
            // Error state; a question already shown is kept.
            getQuizAnnouncementUseCase.execute().flowOn(defaultDispatcher).catch { if (_screenState.value is StarsTestDialogState.Loading) _screenState.value = StarsTestDialogState.Error }.collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val quizInfo = result.result

                        _quizInfo.value = quizInfo

                        _currentQuestionList.value = quizInfo.questions

                        // For example, the statuses "correct", an empty string and "wrong" map to
                        // true, null and false.
                        val answerList = quizInfo.questions.map {
                            when (it.userAnswerStatus) {
                                "correct" -> true
                                "wrong" -> false
                                else -> null
                            }
                        }
                        // The list is seeded only when it is empty, so a reload does not overwrite
                        // verdicts already recorded through setChangedResultStatistic.
                        if (_allQuestionResult.value.isEmpty()) {
                            _allQuestionResult.value = answerList
                        }

                        if (quizInfo.userStarted.isNotEmpty()) {
                            // Gets the remaining seconds from the user's start time and the quiz
                            // duration. If the result is zero or less, the time is over and no
                            // countdown starts.
                            val timeLeft = secondsFromDate(quizInfo.userStarted, quizInfo.duration).toInt()

                            if (timeLeft > 0) {
                                startTimer(timeLeft)
                            }
                        }

                        // Runs after the result list is seeded, because setQuestion picks the
                        // question from that list.
                        setQuestion()
                    }

                    is ApiResult.Loading -> {}

                    else -> if (_screenState.value is StarsTestDialogState.Loading) _screenState.value = StarsTestDialogState.Error
                }
            }
        }
    }

    fun setCheckedAnswer(answerId: Int) {
        _checkedAnswer.value = answerId
    }

    fun setNotificationState(isNotify: Boolean) {
        viewModelScope.launch {
            setQuizNotificationUseCase.execute(isNotify)
        }
    }

    /**
     * Shows startTime at once and then subtracts one each second until the value reaches 0; for
     * example, 3 becomes 2, 1 and then 0 over about three seconds. Calling it again restarts the
     * countdown from the new value.
     */
    fun startTimer(startTime: Int) {
        _timerValue.value = startTime

        countdownJob?.cancel()
        countdownJob = coroutineScope.launch {
            while (_timerValue.value > 0) {
                delay(1000)
                _timerValue.value -= 1
            }
        }
    }

    fun startQuiz() {
        // Read before the launch, so the id and duration come from the quiz as it was when this
        // was called.
        val quizState = quizInfo.value

        viewModelScope.launch {
            setStartStarsQuizUseCase.execute(quizState.id)
                .flowOn(defaultDispatcher)
                .catch { }
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // The duration is in minutes; for example, 10 gives a 600-second
                            // countdown.
                            startTimer(quizState.duration * 60)

                            _openQuiz.value = true

                            // Once the quiz has started, the stored notification flag is switched
                            // off.
                            setNotificationState(false)
                        }

                        else -> {}
                    }
                }
        }
    }

    fun sendAnswer(answerId: Int) {
        // If no question is current, 0 is sent as the question id.
        val currentQuestionId = currentQuestion.value?.id ?: 0

        viewModelScope.launch {
            // -1 is the "nothing selected" value from _checkedAnswer; a snack message is shown and
            // nothing is sent.
            if (answerId == -1) {
                Snack(Throwable("Необходимо выбрать один из вариантов ответов"))
                return@launch
            }
            sendQuizAnswerUseCase.execute(currentQuestionId, answerId)
                .flowOn(defaultDispatcher)
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            _currentAnswerResult.value = result.result
                            setChangedResultStatistic(result.result.isCorrect)
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Fills the first null slot with the verdict, or leaves the list as it is when every slot is
     * filled. For example, [true, null, null] with false becomes [true, false, null]. The same
     * list is copied into answers of _singleQuiz only while it holds a Success.
     */
    fun setChangedResultStatistic(lastAnswerResult: Boolean) {
        Log.d("MyLog", "lastAnswerResult = ${lastAnswerResult}")
        val beforeResults = allQuestionResult.value.toMutableList()
        Log.d("MyLog", "beforeResults = $beforeResults")
        // Index of the first unanswered question, or -1 if all are answered
        val i = beforeResults.indexOfFirst { it == null }

        if (i != -1) {
            beforeResults[i] = lastAnswerResult
        }

        // StateFlow compares values by equality, so observers see an update only when a slot
        // actually changed.
        _allQuestionResult.value = beforeResults

        Log.d("MyLog", "_allQuestionResult.value = ${_allQuestionResult.value}")

        when (val singleQuiz = _singleQuiz.value) {
            is ApiResult.Success -> {
                _singleQuiz.value = ApiResult.Success(singleQuiz.result.copy(answers = beforeResults))
            }

            else -> {}
        }
    }

    /**
     * Clears the previous verdict and the selection first, so the next question opens with nothing
     * checked.
     */
    fun setNextQuestion() {
        _currentAnswerResult.value = null
        _checkedAnswer.value = -1
        setQuestion()
    }

    /**
     * Shows the question at the first null slot, or shows the result screen when no slot is null
     * or the question list is empty. For example, results [true, null] with two questions show the
     * second question, at index 1. This relies on both lists having the same length, as
     * getQuizDataInfo builds them.
     */
    private fun setQuestion() {
        val currentQuestionList = currentQuestionList.value

        val allAnswerList = allQuestionResult.value

        Log.d("MyLog", "allAnswerList = $allAnswerList")

        // Index of the first unanswered question, or -1 if all are answered
        val indexContinue = allAnswerList.indexOfFirst { it == null }

        Log.d("MyLog", "indexContinue = $indexContinue, currentQuestionList.isNotEmpty() = ${currentQuestionList.isNotEmpty()}")

        if (indexContinue != -1 && currentQuestionList.isNotEmpty()) {
            _screenState.value = StarsTestDialogState.Question(currentQuestionList[indexContinue])
            _currentQuestion.value = currentQuestionList[indexContinue]
            _currentQuestionIndex.value = indexContinue
        } else {
            // _currentQuestionIndex keeps its last value on the result screen.
            _screenState.value = StarsTestDialogState.TestResult
            _currentQuestion.value = null
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown, which would otherwise outlive viewModelScope, since it runs in its
        // own scope.
        timerJob.cancel()
    }

    fun setModalState(modalState: ModalScreenState) {
        _currentModalState.value = modalState
        Log.d("MyLog", "state = ${currentModalState.value}")
    }

    /**
     * A remaining time above zero means the quiz has already been started, so it reopens without a
     * server call.
     */
    fun beginQuiz() {
        val currentTime = timerValue.value

        val quizData = quizInfo.value

        if (currentTime > 0) {
            _openQuiz.value = true
        } else {
            startQuiz()
        }
    }

    fun resetStateQuizScreen() {
        // Resetting the flag lets the next change to true reach observers again.
        _openQuiz.value = false
    }

    /**
     * Changes only the local copy of the quiz; nothing is sent to the server.
     */
    fun setQuizStatus(status: String) {
        _quizInfo.value = _quizInfo.value.copy(status = status)
        Log.d("MyLog", "_quizInfo.value = ${_quizInfo.value}")
    }

    fun setNotification() {
        // The delay in seconds until dateStartNextQuiz is passed to the scheduler along with fixed
        // texts.
        val dateNextStart = quizInfo.value.dateStartNextQuiz
        QuizNotifications(context).scheduleNotification(secondsFromDate(dateNextStart),"ПОБЕДА80", "Через 30 минут начнётся исторический квиз в «Вечных Звёздах». Заходи, чтобы заработать больше баллов!", "quiz")
    }

    /**
     * Sends a share request for the current quiz id; failures are caught and the result is not
     * kept.
     */
    fun shareQuiz() {
        val id = quizInfo.value.id

        viewModelScope.launch {
            shareQuizUseCase.execute(id)
                .flowOn(defaultDispatcher)
                .catch { }
                .collect {
                    when (it) {
                        is ApiResult.Success -> true
                        else -> false
                    }
                }
        }
    }

    /**
     * Loading lasts until the first data arrives, and Error replaces only Loading. Question
     * carries the item on screen, and TestResult means no unanswered question is left.
     */
    sealed class StarsTestDialogState {
        object Loading : StarsTestDialogState()
        data class Question(val question: StarQuestionItem) : StarsTestDialogState()
        object Error : StarsTestDialogState()
        object TestResult : StarsTestDialogState()
    }

    /**
     * The modal to show, changed only through setModalState.
     */
    enum class ModalScreenState {
        NO_MODAL,
        MODAL_IN_TIME_RESULT,
        MODAL_OUT_TIME_RESULT,
        NOTIFICATION_MODAL
    }
}

/*
 * Drives the historical quiz screens: it pages the quiz list through PaginatedViewModel, loads one
 * quiz by the id set with setCurrentQuiz, and runs the question dialog. The dialog works from
 * allQuestionResult, one Boolean? per question, where null means unanswered. setQuestion shows the
 * first unanswered question, sendAnswer posts the checked answer, setChangedResultStatistic writes
 * the outcome into the first null slot, and setNextQuestion moves on. When no slot is null the
 * dialog switches to its result state, and checkAndGetQuestions can clear every slot to restart.
 * Screen parts that fail to load are gathered by name to drive one error dialog.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.AnswerResult
import com.jalvelix.anniversary.domain.models.HistoricalQuizItem
import com.jalvelix.anniversary.domain.models.HistoricalQuizQuestionItem
import com.jalvelix.anniversary.domain.models.ScreenPart
import com.jalvelix.anniversary.domain.models.SingleHistoricalQuizItem
import com.jalvelix.anniversary.domain.useCases.GetQuestionsOfQuestUseCaseImpl
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.helpers.snackBar.Snack
import com.jalvelix.anniversary.ui.usecases.GetHistoricalQuizUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleHistoricalQuizUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import com.jalvelix.anniversary.ui.usecases.ResetQuizResultUseCase
import com.jalvelix.anniversary.ui.usecases.SendHistoricalQuizAnswerUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@HiltViewModel
class HistoryQuizViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getHistoricalQuizUseCase: GetHistoricalQuizUseCase,
    private val getSingleHistoricalQuizUseCase: GetSingleHistoricalQuizUseCase,
    private val sendHistoricalQuizAnswerUseCase: SendHistoricalQuizAnswerUseCase,
    private val getQuestionsOfQuestImpl: GetQuestionsOfQuestUseCaseImpl,
    private val resetQuizResultUseCase: ResetQuizResultUseCase,
    observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase
) : PaginatedViewModel<HistoricalQuizItem>(
    observeNetworkConnectionUseCase
) {

    // current quiz
    private val _currentQuiz: MutableStateFlow<Int> = MutableStateFlow(0)
    val currentQuiz get() = _currentQuiz.asStateFlow()
    private val _singleQuiz =
        MutableStateFlow<ApiResult<SingleHistoricalQuizItem>>(ApiResult.Loading)
    val singleQuiz get() = _singleQuiz.asStateFlow()
    private val _relatedQuiz = MutableStateFlow<List<HistoricalQuizItem>>(emptyList())
    val relatedQuiz = _relatedQuiz.asStateFlow()

    // error
    private val _showErrorDialog = MutableStateFlow(false)
    val showErrorDialog: StateFlow<Boolean> get() = _showErrorDialog
    /**
     * Holds the partName of each failed screen part, with no duplicates, so the error dialog can
     * list what did not load.
     */
    private val _unloadedParts = MutableStateFlow<List<String>>(emptyList())
    val unloadedParts = _unloadedParts.asStateFlow()

    // test dialog
    private val _allQuestionResult: MutableStateFlow<List<Boolean?>> =
        MutableStateFlow(emptyList())
    val allQuestionResult: StateFlow<List<Boolean?>> get() = _allQuestionResult.asStateFlow()
    /**
     * Starts as an empty item rather than null; setQuestion sets it to null once every question is
     * answered.
     */
    private val _currentQuestion: MutableStateFlow<HistoricalQuizQuestionItem?> =
        MutableStateFlow(HistoricalQuizQuestionItem())
    val currentQuestion get() = _currentQuestion.asStateFlow()
    private val _currentQuestionResult = MutableStateFlow(false)
    val currentQuestionResult get() = _currentQuestionResult.asStateFlow()
    private val _currentQuestionIndex = MutableStateFlow(0)
    val currentQuestionIndex get() = _currentQuestionIndex.asStateFlow()
    private val _currentQuestionList = MutableStateFlow<List<HistoricalQuizQuestionItem>>(emptyList())
    val currentQuestionList get() = _currentQuestionList.asStateFlow()
    /**
     * Zero means no answer is chosen; sendAnswer refuses to send in that case.
     */
    private val _checkedAnswer = MutableStateFlow(0)
    val checkedAnswer get() = _checkedAnswer.asStateFlow()
    private val _currentAnswerResult = MutableStateFlow<AnswerResult?>(null)
    val currentAnswerResult get() = _currentAnswerResult.asStateFlow()
    private val _screenState = MutableStateFlow<TestDialogState>(TestDialogState.Loading)
    val screenState get() = _screenState.asStateFlow()

    /**
     * Reads limit and offset by position and falls back to 10 and 1 when absent, so arrayOf(20)
     * gives limit 20, offset 1. A non-Int element fails the cast. Each result is rewrapped into
     * the same ApiResult case.
     */
    override suspend fun fetchPageFlow(params: Array<out Any?>): Flow<ApiResult<List<HistoricalQuizItem>>> {
        val limit = params.getOrElse(0) { 10 } as Int
        val offset = params.getOrElse(1) { 1 } as Int
        return getHistoricalQuizUseCase.execute(limit, offset)
            .flowOn(defaultDispatcher)
            .map { result ->
                when (result) {
                    is ApiResult.Success -> ApiResult.Success(result.result)
                    is ApiResult.Error -> result
                    is ApiResult.Loading -> ApiResult.Loading
                }
            }
    }

    fun getHistoricalQuizList() {
        loadNextPage()
    }

    fun setCurrentQuiz(quizId: Int) {
        _currentQuiz.value = quizId
    }

    /**
     * Uses the id stored by setCurrentQuiz, so that call must come first. The id is read before
     * launching, so a later setCurrentQuiz does not affect a load already started. An exception in
     * the flow becomes an ApiResult.Error carrying its message or a fallback text.
     */
    fun getSingleHistoryQuiz() {
        Log.d("MyLog", "vm getSingleHistoryQuiz")
        val currentQuizId = currentQuiz.value
        viewModelScope.launch(Dispatchers.IO) {
            getSingleHistoricalQuizUseCase.execute(currentQuizId, 3)
                .flowOn(defaultDispatcher)
                .catch { e -> _singleQuiz.value = ApiResult.Error(e.message ?: "Something went wrong") }
                .collect { result ->
                    _singleQuiz.value = result
                }
        }
    }

    fun setRelatedQuiz(related: List<HistoricalQuizItem>) {
        _relatedQuiz.value = related
    }


    // error

    fun resetError() {
        Log.d("MyLog", "reset list and error")
        _unloadedParts.value = emptyList()
        _showErrorDialog.value = false
    }

    /**
     * A name already in the list returns early, so repeated failures of one part add no second
     * entry. The first failure of each part also raises the error dialog.
     */
    fun addPartToUnloadedList(screen: ScreenPart) {
        Log.d("MyLog", "add screen ${screen.partName}")
        if (screen.partName in _unloadedParts.value) return
        _unloadedParts.value += screen.partName
        _showErrorDialog.value = true
    }

    fun setShowError() {
        _showErrorDialog.value = true
    }

    fun setAllQuestionResult(result: List<Boolean?>) {
        _allQuestionResult.value = result
    }

    /**
     * Uses the position of the first null in allQuestionResult as an index into the question list,
     * so both lists must share order. Example: results [true, false, null] show questions[2] and
     * set the index to 2. With no null, or no questions, the state becomes TestResult and the
     * current question becomes null.
     */
    private fun setQuestion() {
        val questions = currentQuestionList.value
        val index = allQuestionResult.value.indexOfFirst {
            it == null
        }
        if (index == -1 || questions.isEmpty()) {
            _screenState.value = TestDialogState.TestResult
            _currentQuestion.value = null
        } else {
            _screenState.value = TestDialogState.Question(questions[index])
            _currentQuestion.value = questions[index]
            _currentQuestionIndex.value = index
        }
    }

    fun setCheckedAnswer(answerId: Int) {
        _checkedAnswer.value = answerId
    }

    /**
     * When every question is already answered, the stored results are reset first and the
     * questions reloaded afterwards; otherwise the questions load straight away.
     */
    fun checkAndGetQuestions(quizId: Int, isAllQuestionsAnswered: Boolean) {
        if (isAllQuestionsAnswered) {
            resetQuestionListResult(quizId)
        } else {
            getQuestionList(quizId)
        }
    }

    /**
     * Shows Loading until a Success arrives; only then does setQuestion choose the question to
     * show.
     */
    private fun getQuestionList(quizId: Int) {
        _screenState.value = TestDialogState.Loading
        viewModelScope.launch {
            getQuestionsOfQuestImpl.execute(quizId)
                .flowOn(defaultDispatcher)
                .catch { }
                .collect { result ->
                    when (result) {
                        is ApiResult.Loading -> {

                        }

                        is ApiResult.Success -> {
                            _currentQuestionList.value = result.result
                            setQuestion()
                        }

                        is ApiResult.Error -> {

                        }
                    }
                }
        }
    }

    /**
     * Only a Success whose payload reports success turns every slot back to null, keeping the list
     * length. Example: [true, false] becomes [null, null], so the reloaded questions start again
     * at the first one.
     */
    private fun resetQuestionListResult(quizId: Int) {
        _screenState.value = TestDialogState.Loading
        viewModelScope.launch {
            resetQuizResultUseCase.execute(quizId)
                .flowOn(defaultDispatcher)
                .collect { result ->
                    when (result) {
                        is ApiResult.Loading -> {

                        }

                        is ApiResult.Success -> {
                            if (result.result?.success == true) {
                                // every answer becomes unanswered again
                                _allQuestionResult.value =
                                    allQuestionResult.value.map { null }
                                getQuestionList(quizId)
                            }
                        }

                        is ApiResult.Error -> {

                        }
                    }
                }
        }
    }

    /**
     * The question id is captured before launching and becomes 0 when no question is current. An
     * answerId of 0 shows a snack built from a fixed message and sends nothing. A successful reply
     * is stored for the dialog and its isCorrect flag is recorded.
     */
    fun sendAnswer(answerId: Int) {
        val currentQuestionId = currentQuestion.value?.id ?: 0
        viewModelScope.launch {
            if (answerId == 0) {
                val throwable = Throwable("Необходимо выбрать один из вариантов ответов")
                Snack(throwable)
                return@launch
            }
            sendHistoricalQuizAnswerUseCase.execute(
                answerId,
                questionId = currentQuestionId
            ).flowOn(defaultDispatcher)
                .collect { result ->
                    when (result) {
                        is ApiResult.Loading -> {

                        }

                        is ApiResult.Success -> {
                            _currentAnswerResult.value = result.result
                            setChangedResultStatistic(result.result.result.isCorrect)
                        }

                        is ApiResult.Error -> {

                        }
                    }
                }
        }
    }

    /**
     * Fills the first null slot of a copy, so answers are recorded in question order. Example:
     * [true, null, null] with false gives [true, false, null]. A full list is stored unchanged.
     */
    fun setChangedResultStatistic(lastAnswerResult: Boolean) {
        val placeholdersListCopy = allQuestionResult.value.toMutableList()
        val index = placeholdersListCopy.indexOfFirst {
            it == null
        }
        if (index != -1) {
            placeholdersListCopy[index] = lastAnswerResult
        }
        _allQuestionResult.value = placeholdersListCopy

        // The new list is also copied into the loaded quiz and into any paged item with the same
        // id, so the detail view and the list show the same progress.
        val item = _singleQuiz.value

        if (item is ApiResult.Success) {
            val changedItem = item.result.copy(answers = placeholdersListCopy)
            _singleQuiz.value = ApiResult.Success(changedItem)
            // items comes from PaginatedViewModel; its entries are changed in place rather than
            // replaced.
            for (quizItem in items) {
                if (quizItem.id == item.result.id) {
                    quizItem.answers = placeholdersListCopy
                }
            }
        }
    }

    fun setNextQuestion() {
        // Clearing the previous answer result and choice first keeps them from carrying over to
        // the next question, where an old choice would be sent as the answer.
        _currentAnswerResult.value = null
        _checkedAnswer.value = 0
        setQuestion()
    }

    /**
     * Loading covers fetching and resetting, Question carries the item on screen, and TestResult
     * is shown once no answer slot is null.
     */
    sealed class TestDialogState {
        object Loading : TestDialogState()
        object TestResult : TestDialogState()
        data class Question(val question: HistoricalQuizQuestionItem) : TestDialogState()
        object Error : TestDialogState()
    }
}

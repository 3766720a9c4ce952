/*
 * Backs a chronicle screen with StateFlows: it loads one day's chronicle by id, loads the list of
 * dates that have chronicles, builds a month grid for a calendar, and steps between those dates
 * and months. getChronicleDateList fills dateList and, when no chronicle is held yet, chains into
 * getChronicle for the first date. A successful getChronicle moves both currentDate and
 * currentCalendarDate to the loaded date. getDaysForCalendar reads dateList, currentDate and
 * currentCalendarDate to produce calendarData, so dateList should be loaded before the grid can
 * mark event days or the date toggles can find a neighbour. Network state is mirrored into its own
 * flow from creation.
 */
package com.jalvelix.anniversary.ui.screens.chronicle

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.ChronicleDate
import com.jalvelix.anniversary.domain.models.ChronicleItem
import com.jalvelix.anniversary.domain.models.DateCalendarItem
import com.jalvelix.anniversary.domain.models.mapToCalendarDate
import com.jalvelix.anniversary.domain.models.mapToChronicleDate
import com.jalvelix.anniversary.ui.usecases.GetChronicleDatesListUseCase
import com.jalvelix.anniversary.ui.usecases.GetDayChronicleUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import com.jalvelix.anniversary.ui.utils.getDaysInMonth
import com.jalvelix.anniversary.ui.utils.getFirstDayOfWeek
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

/**
 * Use cases are injected; defaultDispatcher is where the use-case flows run upstream, via flowOn
 * in both loaders.
 */
class ChronicleViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    private val getDayChronicleUseCase: GetDayChronicleUseCase,
    private val getChronicleDatesListUseCase: GetChronicleDatesListUseCase,
    private val observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase,
) : ViewModel() {
    private val _isGetError = MutableStateFlow(false)
    val isGetError: StateFlow<Boolean> = _isGetError

    private val _chronicle = MutableStateFlow(ChronicleItem())
    val chronicle: StateFlow<ChronicleItem> = _chronicle.asStateFlow()

    /**
     * The selected date. It is set by a successful getChronicle, by setCheckedDate and by the date
     * toggles, and is matched by id against dateList when stepping.
     */
    private val _currentDate = MutableStateFlow(DateCalendarItem())
    val currentDate: StateFlow<DateCalendarItem> = _currentDate.asStateFlow()

    /**
     * Dates that have chronicles, in the order the use case returns them; the date toggles cycle
     * through this order.
     */
    private val _dateList = MutableStateFlow<List<DateCalendarItem>>(emptyList())
    val dateList: StateFlow<List<DateCalendarItem>> = _dateList.asStateFlow()

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _calendarData = MutableStateFlow<CalendarData>(CalendarData.Loading)
    val calendarData: StateFlow<CalendarData> = _calendarData.asStateFlow()

    private val _actualDateList = MutableStateFlow<List<DateCalendarItem>>(emptyList())
    val actualDateList: StateFlow<List<DateCalendarItem>> = _actualDateList.asStateFlow()

    private val _chronicleDate = MutableStateFlow("")
    val chronicleDate: StateFlow<String> = _chronicleDate.asStateFlow()

    /**
     * The month the calendar shows. A day of 0 is read by getDaysForCalendar and the month toggles
     * as "not set", so they fall back to currentDate.
     */
    private val _currentCalendarDate = MutableStateFlow(DateCalendarItem())
    val currentCalendarDate: StateFlow<DateCalendarItem> = _currentCalendarDate.asStateFlow()

    private val _showErrorDialog = MutableStateFlow(false)
    val showErrorDialog: StateFlow<Boolean> = _showErrorDialog

    private val _hasNetworkConnection = MutableStateFlow(true)
    val hasNetworkConnection: StateFlow<Boolean> = _hasNetworkConnection.asStateFlow()

    /**
     * Holds the running chronicle request so the next getChronicle can cancel it, which stops a
     * late response from an older request from overwriting newer state.
     */
    private var chronicleJob: Job? = null

    init {
        observeNetworkChanges()
    }

    fun getChronicle(chronicleDate: ChronicleDate) {
        Log.d("MyLog", "getChronicle chronicleDate = $chronicleDate")
        _isLoading.value = true
        _isGetError.value = false
        // The loading and error flags are reset before launching, so the UI sees the new request
        // at once. Only Success, an error result or a thrown exception clears isLoading afterwards.
        chronicleJob?.cancel()
        // The coroutine runs on IO while flowOn moves the use-case flow upstream to
        // defaultDispatcher; StateFlow values may be set from either.
        chronicleJob = viewModelScope.launch(Dispatchers.IO) {
            getDayChronicleUseCase.execute(chronicleDate.id)
                .flowOn(defaultDispatcher)
                .catch { error ->
                    _showErrorDialog.value = true
                    // catch only sees exceptions thrown upstream of it and maps them to the same
                    // flags as an ApiResult.Error, including the dialog flag that resetError
                    // clears.
                    _isLoading.value = false
                    _isGetError.value = true
                }
                .collect { result ->
                    when (result) {
                        is ApiResult.Error -> {
                            _showErrorDialog.value = true
                            _isLoading.value = false
                            _isGetError.value = true
                        }

                        is ApiResult.Loading -> {
                        }

                        is ApiResult.Success -> {
                            // The requested ChronicleDate, not the result, drives currentDate and
                            // currentCalendarDate, so the calendar jumps to the month of the
                            // loaded chronicle with that day marked current.
                            _chronicle.update { result.result }
                            _chronicleDate.update { result.result.date }
                            _isLoading.value = false
                            _currentDate.value = chronicleDate.mapToCalendarDate().copy(isCurrent = true)
                            Log.d("MyLog", "getChronicle date = ${chronicleDate.mapToCalendarDate().copy(isCurrent = true)}")
                            _currentCalendarDate.value = chronicleDate.mapToCalendarDate().copy(isCurrent = true)
                        }
                    }
                }
        }
    }

    /**
     * This request is not stored or cancelled, so overlapping calls each collect their own result.
     */
    fun getChronicleDateList() {
        _isLoading.value = true
        _isGetError.value = false
        val date = currentDate.value
        viewModelScope.launch {
            getChronicleDatesListUseCase.execute()
                .flowOn(defaultDispatcher)
                .catch { error ->
                    _showErrorDialog.value = true
                    _isLoading.value = false
                    _isGetError.value = true
                }
                .collect { result ->
                    when (result) {
                        is ApiResult.Error -> {
                            _showErrorDialog.value = true
                            _isLoading.value = false
                            _isGetError.value = true
                        }

                        ApiResult.Loading -> {
                        }

                        is ApiResult.Success -> {
                            val resultList = result.result
                            // On an empty list nothing is updated, so isLoading keeps the true set
                            // above.
                            if (resultList.isNotEmpty()) {
                                _dateList.update {
                                    resultList.map { it.mapToCalendarDate() }
                                }
                                // An id of 0 is treated as no chronicle loaded, so the first date
                                // is fetched and that call clears isLoading; otherwise loading
                                // ends here.
                                if (chronicle.value.id == 0) {
                                    val firstDate = resultList.first()
                                    getChronicle(firstDate)
                                } else {
                                    _isLoading.value = false
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Produces a grid of whole weeks: trailing days of the previous month, every day of the shown
     * month, then leading days of the next month, so the DataList length is a multiple of 7.
     */
    fun getDaysForCalendar() {
        Log.d("MyLog", "getDaysForCalendar")
        var month: Int
        var year: Int
        val dateList = dateList.value
        val currentDate = currentDate.value.copy()
        val currentCalendarDate = currentCalendarDate.value
        Log.d("MyLog", "currentCalendarDate = $currentCalendarDate")

        // The shown month comes from currentCalendarDate once it has a non-zero day, otherwise
        // from the selected date.
        if (currentCalendarDate.day == 0) {
            month = currentDate.month
            year = currentDate.year
        } else {
            month = currentCalendarDate.month
            year = currentCalendarDate.year
        }

        val shownMonthDate = if (currentCalendarDate.day == 0) currentDate else currentCalendarDate

        val daysInCurrentMonth =
            getDaysInMonth(shownMonthDate.year, shownMonthDate.month)
        // Neighbouring months wrap across the year: month 1 of year Y has previous month 12 of
        // Y-1, and month 12 has next month 1 of Y+1.
        val previousYear =
            if (shownMonthDate.month == 1) shownMonthDate.year - 1 else shownMonthDate.year
        val previousMonth = if (shownMonthDate.month == 1) 12 else shownMonthDate.month - 1
        val nextMonth = if (shownMonthDate.month == 12) 1 else shownMonthDate.month + 1
        val nextYear =
            if (shownMonthDate.month == 12) shownMonthDate.year + 1 else shownMonthDate.year

        val daysInPreviousMonth = getDaysInMonth(previousYear, previousMonth)
        var firstDayOfWeek = getFirstDayOfWeek(
            shownMonthDate.year,
            shownMonthDate.month
        )
        val currentCalendarDates: List<DateCalendarItem>

        // A firstDayOfWeek of 1 means the month starts in the first column and needs no leading
        // days. Otherwise the lead count is one less: a value of 4 after a 30-day month keeps days
        // 28, 29 and 30.
        if (firstDayOfWeek != 1) {
            firstDayOfWeek -= 1
            val previousDays = (1..daysInPreviousMonth).map { day ->
                DateCalendarItem(
                    day = day,
                    month = previousMonth,
                    year = previousYear,
                    isActual = false,
                    isCurrent = false
                )
            }.takeLast(firstDayOfWeek)  // Получаем нужное количество дней предыдущего месяца

            // Only these cells get isMonth = true and can carry an id, an event mark or the
            // current mark; padding cells keep the defaults.
            val currentDays = (1..daysInCurrentMonth).map { day ->
                var id = 0
                var isSelected = false

                // The id comes from the last dateList entry matching this day, and stays 0 when
                // none does.
                if (dateList.isNotEmpty()) {
                    dateList.forEach {
                        if (it.day == day && it.month == month && it.year == shownMonthDate.year) {
                            id = it.id
                        }
                    }

                    // The current mark needs the day, month and year of the selected date, so a
                    // grid for another month has no selected cell.
                    if (day == currentDate.day && month == currentDate.month && year == currentDate.year) {
                        Log.d("MyLog", "day = $day")
                        Log.d("MyLog", "currentMonth = $month")
                        Log.d("MyLog", "year = ${shownMonthDate.year}")
                        Log.d("MyLog", "currentDate - $currentDate")
                        isSelected = true
                    }
                }

                var hasEvent = false

                // Marks a day as having an event when an entry in dateList has the same day, month
                // and year.
                dateList.forEach {
                    if (day == it.day && month == it.month && it.year == shownMonthDate.year) {
                        hasEvent = true
                        // return@forEach ends only this lambda call, not the loop; hasEvent stays
                        // true either way.
                        return@forEach
                    }
                }

                DateCalendarItem(
                    id = id,
                    day = day,
                    month = month,
                    year = shownMonthDate.year,
                    isActual = hasEvent,
                    isCurrent = isSelected,
                    isMonth = true
                )
            }

            // Дни следующего месяца
            val nextDays =
                (previousDays.size + currentDays.size).let { total ->
                    val remaining = total % 7
                    // Example: 3 leading days plus 31 month days is 34, and 34 % 7 = 6, so 1 day
                    // of the next month finishes the last week at 35 cells.
                    if (remaining != 0) {
                        (1..(7 - remaining)).map { day ->
                            DateCalendarItem(
                                day = day,
                                month = nextMonth,
                                year = nextYear,
                                isActual = false,
                                isCurrent = false
                            )
                        }
                    } else emptyList()
                }

            // Объединяем все дни
            currentCalendarDates = previousDays + currentDays + nextDays
            // Replacing the value with a new DataList is what makes the calendar observe the
            // rebuilt grid.
            _calendarData.value = CalendarData.DataList(currentCalendarDates)

            Log.d("MyLog", "currentDates = $currentDays")
        } else {
            // Same per-day build as the other branch, with no leading days.
            val currentDays = (1..daysInCurrentMonth).map { day ->
                var id = 0
                var isSelected = false

                if (dateList.isNotEmpty()) {
                    dateList.forEach {
                        if (it.day == day && it.month == month && it.year == shownMonthDate.year) {
                            id = it.id
                        }
                    }

                    if (day == currentDate.day && month == currentDate.month && year == currentDate.year) {
                        Log.d("MyLog", "day = $day")
                        Log.d("MyLog", "currentMonth = $month")
                        Log.d("MyLog", "year = ${shownMonthDate.year}")
                        Log.d("MyLog", "currentDate - $currentDate")
                        isSelected = true
                    }
                }

                var hasEvent = false

                dateList.forEach {
                    if (day == it.day && month == it.month && it.year == shownMonthDate.year) {
                        hasEvent = true
                        return@forEach
                    }
                }

                DateCalendarItem(
                    id = id,
                    day = day,
                    month = month,
                    year = shownMonthDate.year,
                    isActual = hasEvent,
                    isCurrent = isSelected,
                    isMonth = true
                )
            }

            // Дни следующего месяца
            val nextDays = if (currentDays.size % 7 != 0) {
                // Example: a 30-day month gives 30 % 7 = 2, so 5 next-month days are added; a
                // 28-day month adds none.
                val remaining = 7 - (currentDays.size % 7)
                (1..remaining).map { day ->
                    DateCalendarItem(
                        day = day,
                        month = nextMonth,
                        year = nextYear,
                        isActual = false,
                        isCurrent = false
                    )
                }
            } else {
                emptyList()
            }


            currentCalendarDates = currentDays + nextDays
            Log.d("MyLog", "currentDates 2 = $currentDays")
            _calendarData.value = CalendarData.DataList(currentCalendarDates)
        }
    }

    /**
     * This changes only the selection and rebuilds the grid; no chronicle is requested.
     */
    fun setCheckedDate(date: DateCalendarItem) {
        Log.d("MyLog", "setCheckedDate date = $date")
        _currentDate.update { date }
        getDaysForCalendar()
    }

    /**
     * The match uses the id copied before the loop, so changing currentDate inside it does not
     * make the next entry match again. If the id is not in dateList, nothing happens.
     */
    fun toggleNextDate() {
        val date = currentDate.value.copy()
        val dateList = dateList.value
        dateList.forEachIndexed { index, it ->
            if (it.id == date.id) {
                // The step wraps: in a list of 3, index 2 moves to index 0.
                val newDate = if (index == dateList.lastIndex) {
                    dateList.first()
                } else {
                    dateList[index + 1]
                }
                _currentDate.update { newDate }
                Log.d("MyLog", "toggleNextDate date = $newDate")
                // currentDate is set at once for the UI, and a successful load sets it again from
                // the mapped date with isCurrent = true.
                getChronicle(newDate.mapToChronicleDate())
            }
        }
    }

    /**
     * Mirrors toggleNextDate with the opposite wrap.
     */
    fun togglePreviousDate() {
        val date = currentDate.value.copy()
        val dateList = dateList.value

        dateList.forEachIndexed { index, it ->
            if (it.id == date.id) {
                // Index 0 wraps to the last entry; in a list of 3 that is index 2.
                val previousIndex = if (index == 0) dateList.size - 1 else index - 1
                val newDate = dateList[previousIndex]
                _currentDate.update { newDate }
                Log.d("MyLog", "togglePreviousDate date = $newDate")
                getChronicle(newDate.mapToChronicleDate())
            }
        }
    }

    fun toggleNextMonth() {
        val currentDate = currentDate.value.copy()
        val currentCalendarDate = currentCalendarDate.value
        // copy is needed because month and year are mutated below. Changing the object held by the
        // flow in place would leave the next update equal to the current value, so no new value
        // would be emitted. The day is carried over from the source.
        var date = (if (currentCalendarDate.day != 0) currentCalendarDate else currentDate).copy()

        // Month 12 of year Y becomes month 1 of Y+1.
        if (date.month == 12) {
            date.month = 1
            date.year += 1
        } else {
            date.month += 1
        }

        // The returned value is unused, so this works as a plain set followed by a grid rebuild.
        _currentCalendarDate.updateAndGet { date }

        getDaysForCalendar()
    }

    /**
     * Mirrors toggleNextMonth.
     */
    fun togglePreviousMonth() {
        val currentDate = currentDate.value.copy()
        val currentCalendarDate = currentCalendarDate.value
        var date = (if (currentCalendarDate.day != 0) currentCalendarDate else currentDate).copy()

        // Month 1 of year Y becomes month 12 of Y-1.
        if (date.month == 1) {
            date.month = 12
            date.year -= 1
        } else {
            date.month -= 1
        }

        _currentCalendarDate.updateAndGet { date }
        getDaysForCalendar()
    }

    /**
     * Started from init, this collects for the life of viewModelScope. hasNetworkConnection reads
     * true until the first emission.
     */
    private fun observeNetworkChanges() {
        viewModelScope.launch {
            observeNetworkConnectionUseCase.execute().collect { isConnected ->
                if (isConnected) {
                    _hasNetworkConnection.update { true }
                } else {
                    _hasNetworkConnection.update { false }
                }
            }
        }
    }

    /**
     * Only the dialog flag is cleared; isGetError keeps its value until the next request resets
     * it.
     */
    fun resetError() {
        _showErrorDialog.value = false
    }

    /**
     * Loading is the value until the first getDaysForCalendar call. DataList holds the grid cells
     * in row order, seven per week.
     */
    sealed class CalendarData {
        object Loading : CalendarData()
        data class DataList(val dates: List<DateCalendarItem>) : CalendarData()
    }
}

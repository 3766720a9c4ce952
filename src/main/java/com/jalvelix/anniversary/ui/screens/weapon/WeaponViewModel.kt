/*
 * Loads paged weapon lists through the pagination base class, turning each successful response
 * into its item list and rebuilding the category list from the response's tags. The current
 * category sits in a state flow that fetchPageFlow reads when no category parameter is passed.
 * Changing the category resets pagination, clears the loaded items and fetches again. The selected
 * weapon and error dialog state are exposed as read-only flows.
 */
package com.jalvelix.anniversary.ui.screens.weapon

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import com.jalvelix.anniversary.data.ErrorMessage
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.WeaponItem
import com.jalvelix.anniversary.ui.helpers.pagination.PaginatedViewModel
import com.jalvelix.anniversary.ui.usecases.GetWeaponListUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class WeaponViewModel @Inject constructor(
	private val defaultDispatcher: CoroutineDispatcher,
	private val getWeaponListUseCase: GetWeaponListUseCase,
	observeNetworkConnectionUseCase: ObserveNetworkConnectionUseCase
) : PaginatedViewModel<WeaponItem>(observeNetworkConnectionUseCase) {

	private val _showErrorDialog = MutableStateFlow(ErrorMessage())
	val showErrorDialog: StateFlow<ErrorMessage>
		get() = _showErrorDialog

	private val _weapons = MutableStateFlow<ApiResult<List<WeaponItem>>>(ApiResult.Loading)
	val weapons: StateFlow<ApiResult<List<WeaponItem>>> = _weapons.asStateFlow()

	private val _currentWeaponCategory = MutableStateFlow("")
	val currentWeaponCategory: StateFlow<String> = _currentWeaponCategory.asStateFlow()

	private val _selectedWeapon = MutableStateFlow(WeaponItem())
	val selectedWeapon: StateFlow<WeaponItem> = _selectedWeapon.asStateFlow()

	override suspend fun fetchPageFlow(
		vararg params: Any?
	): Flow<ApiResult<List<WeaponItem>>> {
		Log.d("MyLog", "params = $params")
		// Missing parameters default to a limit of 10 and page 1, and a third String parameter
		// overrides the stored category.
		val limit = params.getOrElse(0) { 10 } as Int
		val currentPage = params.getOrElse(1) { 1 } as Int
		val currentWeaponCategory = params.getOrNull(2) as? String ?: _currentWeaponCategory.value
		// "ВСЕ" means no category filter
		val filteredCategory = if (currentWeaponCategory == "ВСЕ") "" else currentWeaponCategory
		return getWeaponListUseCase.execute(limit, currentPage, filteredCategory).flowOn(defaultDispatcher)
			.map { result ->
				when (result) {
					is ApiResult.Success -> {
						// The list is rebuilt on every successful page with "ВСЕ" first, so tags
						// ["sword", "bow"] give ВСЕ, SWORD, BOW.
						weaponCategoryList.clear()
						weaponCategoryList.add("ВСЕ")
						weaponCategoryList.addAll(
							result.result.filters.tags.map { it.uppercase() }
						)
						// Without a chosen category, select the first one in the list.
						if (filteredCategory.isEmpty()) {
							_currentWeaponCategory.value = weaponCategoryList.first()
						}
						// Only the items go downstream, and the filter tags stay in this view
						// model.
						ApiResult.Success(result.result.items)
					}

					is ApiResult.Error -> result
					ApiResult.Loading -> ApiResult.Loading
				}
			}
	}

	val weaponCategoryList = mutableStateListOf<String>()

	/**
	 * The first page is requested at construction with the initial empty category, so it is
	 * unfiltered.
	 */
	init {
		getWeaponList()
	}

	fun getWeaponList() {
		loadNextPage()
	}

	fun setWeaponCategory(category: String) {
		// Choosing the category that is already current does nothing, which avoids a redundant
		// reset and refetch.
		if (_currentWeaponCategory.value != category) {
			_currentWeaponCategory.value = category
			// The reset and clear happen before the fetch, so the new category's results do not
			// append to the previous category's items.
			resetPagination()
			items.clear()
			getWeaponList()
			Log.d("MyLog", "clicked category = $category")
		}
	}

	fun setSelectedWeapon(weapon: WeaponItem) {
		_selectedWeapon.value = weapon
	}
}

package com.jalvelix.anniversary.data.models

/**
 * The state of one request: Loading until it ends, then Success with its result or Error with the
 * message to show.
 */
sealed class ApiResult<out T> {
    data object Loading : ApiResult<Nothing>()
    data class Success<out T>(val result: T) : ApiResult<T>()
    data class Error(val errorData: String) : ApiResult<Nothing>() {
        val message: String get() = errorData
    }

    val data: T? get() = (this as? Success)?.result

    inline fun onSuccess(action: (T) -> Unit): ApiResult<T> {
        if (this is Success) action(result)
        return this
    }
}

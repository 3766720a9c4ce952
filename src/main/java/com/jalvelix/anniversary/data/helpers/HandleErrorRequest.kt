/*
 * Wraps a suspend request in a cold Flow that emits Loading, then Success with the result, or
 * Error when Ktor throws a ResponseException. Other exceptions are not caught and reach the
 * collector. The second function works the same way but passes the given params to the request.
 */
package com.jalvelix.anniversary.data.helpers

import android.util.Log
import com.jalvelix.anniversary.data.models.ApiResult
import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> executeRequest(request: suspend () -> T): Flow<ApiResult<T>> = flow {
    emit(ApiResult.Loading)
    try {
        val result = request()
        Log.d("MyLog", "executeRequest result = $result")
        emit(ApiResult.Success(result))

    } catch (e: ResponseException) {
        Log.d("MyLog", "executeRequest e = $e")
        val statusValue = e.response.status
        // The text naming the HTTP status is used only when the exception has no message.
        emit(ApiResult.Error(errorData = e.message ?: "Something went wrong $statusValue"))
    }
}


fun <T, P> executeRequestWithParams(
    params: P,
    request: suspend (params: P) -> T
): Flow<ApiResult<T>> = flow {
    emit(ApiResult.Loading)
    try {
        val result = request(params)
        emit(ApiResult.Success(result))
    } catch (e: ResponseException) {
        val statusValue = e.response.status
        emit(ApiResult.Error(errorData = e.message ?: "Something went wrong $statusValue"))
    }
}

// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jalvelix.anniversary.ui.screens.stars

import com.jalvelix.anniversary.data.models.ApiResult
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch-style handler for a flow of Boolean API results: it receives the collector and the error,
 * and SuspendLambda(3, ...) records its three parameters.
 */
internal class ShareStarCatch(completion: Continuation<Any?>?) :
    SuspendLambda(3, completion),
    Function3<FlowCollector<in ApiResult<Boolean>>, Throwable, Continuation<Unit>, Any?> {
    private var label: Int = 0

    override fun invoke(
        collector: FlowCollector<in ApiResult<Boolean>>,
        e: Throwable,
        continuation: Continuation<Unit>,
    ): Any? {
        // A new instance per call keeps label at 0 for each run, and the body starts immediately.
        return ShareStarCatch(continuation as Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                return Unit
            }
        }
        // Reached only if label holds a value other than 0.
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
}

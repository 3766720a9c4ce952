/*
 * Tests PaginatedViewModel through Pages, a subclass whose fetchPageFlow hands out scripted
 * answers, one per call, and records the page number each call asked for. load starts the next
 * page and then runs the main looper until the list state leaves LOADING and PAGINATING. One test
 * covers paging that stops after a short page. The other covers a first page that failed and is
 * asked for again on the next load. The network use case always reports a connection.
 */
package com.jalvelix.anniversary.ui.helpers.pagination

import android.os.Looper
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.PaginationState
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaginatedViewModelTest {

    /** A list whose server answers [answers] in turn: a page of items, or an exception for a lost connection. */
    private class Pages(vararg val answers: Any) : PaginatedViewModel<Int>(object : ObserveNetworkConnectionUseCase {
        override suspend fun execute() = flowOf(true)
    }) {
        // Holds the page numbers in call order; it is a thread-safe list because fetchPageFlow may
        // run off the test thread.
        val asked = CopyOnWriteArrayList<Int>()

        override suspend fun fetchPageFlow(vararg params: Any?): Flow<ApiResult<List<Int>>> {
            // Records params[1] as the page asked for; the answer depends on the call count, not
            // the page number, so a retried page 1 gets the next scripted answer.
            asked += params[1] as Int
            // Calling more often than there are scripted answers throws IndexOutOfBoundsException.
            val answer = answers[asked.size - 1]
            return flow {
                emit(ApiResult.Loading)
                // The exception is thrown while the flow is collected, after Loading, not by the
                // fetchPageFlow call itself.
                if (answer is Exception) throw answer
                @Suppress("UNCHECKED_CAST")
                emit(ApiResult.Success(answer as List<Int>))
            }
        }

        fun load() {
            loadNextPage()
            val deadline = System.currentTimeMillis() + 30_000
            // Fails after 30 s; the short sleeps give work off the main thread time to post its
            // result.
            while (listState == PaginationState.LOADING || listState == PaginationState.PAGINATING) {
                check(System.currentTimeMillis() < deadline) { "the page never arrived" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }

    @Test
    fun pagingStopsAfterAShortPage() {
        val list = Pages((1..10).toList(), (11..13).toList())
        // The third load asks for nothing more: 10 items came first, then 3, so asked holds only
        // pages 1 and 2.
        repeat(3) { list.load() }
        assertEquals(listOf(1, 2), list.asked)
        assertEquals((1..13).toList(), list.items.toList())
        assertFalse(list.canPaginate)
    }

    @Test
    fun aFailedFirstPageIsAskedForAgainOnRetry() {
        // The first answer fails with IOException, so the list ends in ERROR; the second load asks
        // for page 1 again and gets items 1 to 10.
        val list = Pages(IOException("no connection"), (1..10).toList())
        list.load()
        assertEquals(PaginationState.ERROR, list.listState)
        list.load()
        assertEquals(listOf(1, 1), list.asked)
        assertEquals((1..10).toList(), list.items.toList())
        assertEquals(PaginationState.IDLE, list.listState)
    }
}

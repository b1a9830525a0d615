package app.util4

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventFlowTest {

    /** An event is handed to one collector only: a later collector gets no replay of a consumed event. */
    @Test
    fun eventReachesOneCollectorOnly() = runBlocking {
        val source = MutableEventFlow<Int>()
        val events = source.asEventFlow()
        source.emit(1)

        assertEquals(1, events.first())
        assertNull(withTimeoutOrNull(300) { events.first() })
    }
}

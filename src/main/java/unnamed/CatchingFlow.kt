package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchingFlow<T>(
    val upstream: Flow<T>,
    val catchAction: suspend (FlowCollector<T>, Throwable) -> Unit,
) : Flow<T> {
    // Collects the upstream flow and hands any failure to catchAction.
    override suspend fun collect(collector: FlowCollector<T>) {
        // Failures thrown by the collector itself, and cancellation, also land here; catchAction
        // runs after upstream stops.
        val e: Throwable? = try {
            upstream.collect(collector)
            null
        } catch (e: Throwable) {
            e
        }
        if (e != null) {
            catchAction(collector, e)
        }
    }
}

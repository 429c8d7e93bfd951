package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException

class CatchingFlow<T>(
    val upstream: Flow<T>,
    val catchAction: suspend (FlowCollector<T>, Throwable) -> Unit,
) : Flow<T> {
    // Collects the upstream flow and hands any failure to catchAction.
    override suspend fun collect(collector: FlowCollector<T>) {
        // Failures thrown by the collector itself, and cancellation, are rethrown; catchAction
        // runs after upstream stops.
        var fromDownstream: Throwable? = null
        val e: Throwable? = try {
            upstream.collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    fromDownstream = e
                    throw e
                }
            }
            null
        } catch (e: Throwable) {
            if (e === fromDownstream || e is CancellationException) throw e
            e
        }
        if (e != null) {
            catchAction(collector, e)
        }
    }
}

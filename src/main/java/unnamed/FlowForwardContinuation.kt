package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FlowForwardContinuation(
    val owner: FlowHolder,
) {
    // Forwards the owner's flow into the given collector.
    suspend fun invoke(item: Any?) {
        // A null or non-FlowCollector item makes this cast throw.
        val collector = item as FlowCollector<Any?>
        owner.flow.collect(collector)
    }
}

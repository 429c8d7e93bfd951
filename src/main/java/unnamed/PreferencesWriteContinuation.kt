package unnamed

import kotlinx.coroutines.flow.first

class PreferencesWriteContinuation(
    val store: PreferencesDataStore,
) {
    // Reads the first snapshot of the stored preferences and writes it back into the store.
    suspend fun invoke() {
        val data = store.dataStore.data
        // first() suspends until one snapshot arrives, then stops collecting the flow.
        val preferences = data.first()
        PreferencesDataStore.writePreferences(store, preferences.toPreferences())
    }
}

/*
 * Immutable value holding the identifiers, index, timestamp, data-collection state and
 * installation id of one session. Equality, hash and text form are all built from the same six
 * fields, so equal instances always hash equally. The two session ids are required; the other
 * reference fields may be null.
 */
package unnamed;

public final class SessionInfo {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;
    public final DataCollectionState dataCollectionStatus;
    public final String firebaseInstallationId;

    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionState dataCollectionStatus, String firebaseInstallationId) {
        // Only these two ids are null-checked, and hashCode depends on that because it calls their
        // hashCode directly.
        Checks.checkNotNullParameter(sessionId, "sessionId");
        Checks.checkNotNullParameter(firstSessionId, "firstSessionId");
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = firebaseInstallationId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionInfo)) return false;
        SessionInfo that = (SessionInfo) other;
        if (!Checks.areEqual(this.sessionId, that.sessionId)) return false;
        if (!Checks.areEqual(this.firstSessionId, that.firstSessionId)) return false;
        if (this.sessionIndex != that.sessionIndex) return false;
        if (this.eventTimestampUs != that.eventTimestampUs) return false;
        if (!Checks.areEqual(this.dataCollectionStatus, that.dataCollectionStatus)) return false;
        if (!Checks.areEqual(this.firebaseInstallationId, that.firebaseInstallationId)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the usual multiply-by-31 scheme in the same order equals
        // compares them.
        int result = sessionId.hashCode();
        result = result * 31 + firstSessionId.hashCode();
        result = result * 31 + sessionIndex;
        result = result * 31;
        // Folds the 64-bit timestamp into an int by XORing its high and low halves; e.g. (1L <<
        // 32) | 5 gives 1 ^ 5 = 4.
        int hash = (int) (eventTimestampUs ^ (eventTimestampUs >>> 32));
        result = result + hash;
        // A null state or installation id adds 0 instead of calling hashCode.
        result = result * 31 + (dataCollectionStatus == null ? 0 : dataCollectionStatus.hashCode());
        return result * 31 + (firebaseInstallationId == null ? 0 : firebaseInstallationId.hashCode());
    }

    @Override
    public final String toString() {
        return "SessionInfo(sessionId=" + sessionId + ", firstSessionId=" + firstSessionId + ", sessionIndex=" + sessionIndex + ", eventTimestampUs=" + eventTimestampUs + ", dataCollectionStatus=" + dataCollectionStatus + ", firebaseInstallationId=" + firebaseInstallationId + ')';
    }
}

/*
 * Value object wrapping one session identifier, with equality, hashing and text form all based on
 * that single field.
 */
package unnamed;

public final class FirebaseSessionsData {
    public final String sessionId;

    public FirebaseSessionsData(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirebaseSessionsData)) {
            return false;
        }
        return java.util.Objects.equals(this.sessionId, ((FirebaseSessionsData) obj).sessionId);
    }

    @Override
    public final int hashCode() {
        // A null id hashes to 0, matching equals, which treats two null ids as equal.
        String str = this.sessionId;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return "FirebaseSessionsData(sessionId=" + this.sessionId + ')';
    }
}

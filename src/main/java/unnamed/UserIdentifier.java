/*
 * Wraps an identifier string as an Identifier whose equality, hash and text form depend only on
 * that string.
 */
package unnamed;

public final class UserIdentifier extends Identifier {
    public final String identifier;

    public UserIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof UserIdentifier) {
            String other = ((UserIdentifier) obj).identifier;
            // A null identifier throws NullPointerException here, and in hashCode too.
            return this.identifier.equals(other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only the string's hash, xored with a constant, is used, so equal identifiers give equal
        // hashes.
        return this.identifier.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        // Prints, for example, User{identifier=abc}.
        StringBuilder sb = new StringBuilder("User{identifier=");
        sb.append(this.identifier);
        sb.append("}");
        return sb.toString();
    }
}

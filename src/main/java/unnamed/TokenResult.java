/*
 * An immutable value holding a token, its expiry timestamp and a ResponseCode, with equality,
 * hashing and text form based on all three. builder() hands out an ApiWorker whose second field
 * starts at 0.
 */
package unnamed;

public final class TokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final ResponseCode responseCode;

    public TokenResult(String token, long tokenExpirationTimestamp, ResponseCode responseCode) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    public static ApiWorker builder() {
        ApiWorker builder = new ApiWorker(19);
        // Callers get second already set to 0 rather than depending on a default.
        builder.second = 0L;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TokenResult)) {
            return false;
        }
        TokenResult tokenResult = (TokenResult) obj;
        String str = this.token;
        // A null token or responseCode matches only null on the other side; the timestamps are
        // compared as numbers.
        return (str == null ? tokenResult.token == null : str.equals(tokenResult.token)) && this.tokenExpirationTimestamp == tokenResult.tokenExpirationTimestamp && (this.responseCode == null ? tokenResult.responseCode == null : this.responseCode.equals(tokenResult.responseCode));
    }

    @Override
    public final int hashCode() {
        String str = this.token;
        int hashCode = str == null ? 0 : str.hashCode();
        long j = this.tokenExpirationTimestamp;
        ResponseCode responseCode2 = this.responseCode;
        // The token hash is xored with 1000003 and multiplied by it. That is xored with the
        // timestamp folded to 32 bits and multiplied again, then xored with the responseCode hash.
        // Null fields add 0, so equal objects hash alike.
        return ((((hashCode ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ (responseCode2 != null ? responseCode2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Yields text such as TokenResult{token=abc, tokenExpirationTimestamp=0,
        // responseCode=null}, with null fields printed as null.
        StringBuilder sb = new StringBuilder("TokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.tokenExpirationTimestamp);
        sb.append(", responseCode=");
        sb.append(this.responseCode);
        sb.append("}");
        return sb.toString();
    }
}

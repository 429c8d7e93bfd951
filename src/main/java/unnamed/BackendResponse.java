/*
 * Value pair of a status code and a next-request wait in milliseconds, with equals, hashCode and
 * toString that read the status through EnumHelper.
 */
package unnamed;

public final class BackendResponse {

  public final int status;

  public final long nextRequestWaitMillis;

  public BackendResponse(int status, long nextRequestWaitMillis) {
    // 0 stands for a missing status
    if (status == 0) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BackendResponse) {
      BackendResponse that = (BackendResponse) o;
      return EnumHelper.sameValue(status, that.status)
          && nextRequestWaitMillis == that.nextRequestWaitMillis;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Uses the usual 1000003 multiply-and-xor mix; the long is folded to an int by xoring its high
    // 32 bits into its low 32 bits, so two equal responses always hash alike.
    int h = (EnumHelper.hashOf(status) ^ 1000003) * 1000003;
    return h ^ (int) (nextRequestWaitMillis ^ nextRequestWaitMillis >>> 32);
  }

  @Override
  public final String toString() {
    return "BackendResponse{status=" + EnumHelper.nameOf(status) + ", nextRequestWaitMillis="
        + nextRequestWaitMillis + "}";
  }
}

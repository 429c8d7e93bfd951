/*
 * Abstract unchecked exception that only passes its message to RuntimeException.
 */
package unnamed;

public abstract class ProtocolException extends RuntimeException {
  public ProtocolException(String info) {
    super(info);
  }
}

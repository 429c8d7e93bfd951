/*
 * Declares one conversion from any object to a PendingRequest.
 */
package unnamed;

public interface Converter
{

    public abstract PendingRequest createRequest(Object obj);
}

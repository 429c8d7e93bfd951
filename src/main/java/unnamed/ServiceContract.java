/*
 * Marker interface that adds nothing to ConfigHolder.
 */
package unnamed;

public interface ServiceContract extends ConfigHolder {}

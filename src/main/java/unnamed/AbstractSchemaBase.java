/*
 * Abstract base that implements AppMeasurementProxy and adds no members of its own.
 */
package unnamed;

public abstract class AbstractSchemaBase implements AppMeasurementProxy {}

/*
 * BaseTask set up with the shared set returned by DefaultInstances.getInstances().
 */
package unnamed;

public final class DefaultSchemaAdapter extends BaseTask {
    public DefaultSchemaAdapter() {
        super(DefaultInstances.getInstances());
    }
}

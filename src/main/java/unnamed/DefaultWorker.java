/*
 * A final BaseTask whose name is fetched from TaskName.getName() at construction.
 */
package unnamed;

public final class DefaultWorker extends BaseTask {
    public DefaultWorker() {
        super(TaskName.getName());
    }
}

/*
 * A task preset built with the default TaskConfig instance.
 */
package unnamed;

public final class DefaultEncodingTask extends BaseTask {
  public DefaultEncodingTask() {
    super(TaskConfig.getDefaultInstance());
  }
}

/*
 * Reacts to a toggle for one key: on enables that key in the owning task, and off runs a new Task
 * built from the owner with code 19 through the remote settings.
 */
package unnamed;

public final class ToggleListener implements Listener {
    public final ClosureTask owner;
    public final String key;

    public ToggleListener(ClosureTask owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onChanged(boolean enabled) {
        ClosureTask task = owner;
        if (enabled) {
            task.setEnabled(key, true);
        } else {
            task.getClass();
            AppContext.remoteSettings.execute(new Task(task, 19));
        }
    }
}

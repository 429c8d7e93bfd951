/*
 * A Runnable that applies one of two actions to a toolbar when it runs.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarAction implements Runnable {

    public final Toolbar toolbar;
    public final int action;

    public ToolbarAction(Toolbar toolbar, int action) {
        this.action = action;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        int action = this.action;
        Toolbar toolbar = this.toolbar;

        // Action 0 rebuilds the menu, and every other value, negatives included, collapses the
        // expanded action view.
        switch (action) {
            case 0:
                toolbar.invalidateMenu();

                break;
            default:
                toolbar.collapseActionView();

                break;
        }
    }
}

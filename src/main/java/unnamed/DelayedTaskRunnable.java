/*
 * Runs one of two jobs for a Session, chosen by mode. Mode 0 lazily creates and starts the
 * session's ServiceClient. Any other mode hands a ContextTask built from the session's context to
 * StringUtils.runTask.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

public final class DelayedTaskRunnable implements Runnable {
    public final Session target;
    public final int mode;

    public DelayedTaskRunnable(Session target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                Session session = this.target;
                try {
                    // A client is created only when none exists and the session allows it, so
                    // repeated runs leave an existing client alone.
                    if (session.client == null && session.clientEnabled) {
                        ServiceClient client = new ServiceClient(session.context);
                        client.start(true);
                        // The client is stored only after start(true) returns, so a failed start
                        // never leaves a half-started client on the session.
                        session.client = client;
                    }
                } catch (ServiceUnavailableException e) {
                    // Either failure leaves the session with no client, so a later run with mode 0
                    // tries again.
                    session.client = null;
                } catch (IOException e) {
                    session.client = null;
                }
                break;
            default:
                Context context = this.target.context;
                StateHolder state = GlobalState.current;
                StringUtils.runTask(new ContextTask(context, 3));
                break;
        }
    }
}

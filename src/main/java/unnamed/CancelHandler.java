/*
 * Releases a LockState when called as a one-argument callback. kind decides where the owner comes
 * from: an OwnerRecord payload (kind 0), an OwnerRecord owner first written into the lock (kind
 * 1), or the payload itself (any other kind). The untyped invoke casts its argument to Throwable,
 * runs the typed invoke and returns the same z01 constant for every kind.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CancelHandler extends ArityLambda implements UnaryFunction {
	public final Object payload;
	public final LockState lock;
	// selects how the lock is released when invoked
	public final int kind;

	public CancelHandler(LockState lock, Object payload, int kind) {
		super(1);
		this.kind = kind;
		this.lock = lock;
		this.payload = payload;
	}

	@Override
	public final Object invoke(Object th) {
		z01 result;
		switch (kind) {

		case 0:
			invoke((Throwable) th);
			result = z01.LyO7ZE1i0MHQjQfQ;
			break;
		case 1:
			invoke((Throwable) th);
			result = z01.LyO7ZE1i0MHQjQfQ;
			break;
		default:
			invoke((Throwable) th);
			result = z01.LyO7ZE1i0MHQjQfQ;
			break;
		}
		return result;
	}

	/**
	 * Kind 1 stores the owner through OWNER_UPDATER before passing that same owner to release.
	 * Kinds 0 and 1 need an OwnerRecord payload. No branch reads th.
	 */
	public final void invoke(Throwable th) {
		switch (kind) {
		case 0:
			lock.release(((OwnerRecord) payload).owner);
			break;
		case 1:
			LockState state = lock;
			AtomicReferenceFieldUpdater updater = LockState.OWNER_UPDATER;
			Object owner = ((OwnerRecord) payload).owner;
			updater.set(state, owner);
			state.release(owner);
			break;
		default:
			lock.release(payload);
			break;
		}
	}
}

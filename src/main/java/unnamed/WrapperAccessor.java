/*
 * Static helpers that reach the StateHolder of a StateOwner, read its flags and clear its dirty
 * flag.
 */
package unnamed;

public final class WrapperAccessor {
    public static int getFlags(StateHolder holder) {
        return holder.getFlags();
    }

    /**
     * Non-StateOwner arguments fail the cast.
     */
    public static void clearFlag(Object obj) {
        StateHolder holder = ((StateOwner) obj).holder;
        if (holder.dirty) {
            holder.dirty = false;
        }
    }

    public static StateHolder getState(Object obj) {
        return ((StateOwner) obj).holder;
    }
}

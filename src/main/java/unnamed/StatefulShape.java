/*
 * A shape-model animation callback that always reports itself as stateful.
 */
package unnamed;

public final class StatefulShape extends AnimationCallback {
    public StatefulShape(ShapeModel targetState) {
        super(targetState);
    }

    @Override
    public final boolean isStateful() {
        return true;
    }
}

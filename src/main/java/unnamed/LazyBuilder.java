/*
 * Finishes a build by copying the message first when needsCopy is set, clearing that flag, then
 * sealing it.
 */
package unnamed;

public final class LazyBuilder extends AbstractBuilder {
    public LazyBuilder() {
        super(BuilderBase.createDefaultState());
    }

    public final void finishBuild() {
        if (this.needsCopy) {
            copyOnWrite();
            this.needsCopy = false;
        }
        BuilderBase.seal((BuilderBase) this.message);
    }
}

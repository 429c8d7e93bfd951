/*
 * Pairs a class, passed on to TypeHolder, with a fixed integer index.
 */
package unnamed;

public final class ClassWithIndex extends TypeHolder {

    public final int index;

    public ClassWithIndex(Class cls, int index) {
        super(cls);
        this.index = index;
    }
}

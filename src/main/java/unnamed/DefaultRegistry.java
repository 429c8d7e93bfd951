/*
 * A BaseSerializer built on InstanceHolder's default instance.
 */
package unnamed;

public final class DefaultRegistry extends BaseSerializer {
    public DefaultRegistry() {
        super(InstanceHolder.getDefaultInstance());
    }
}

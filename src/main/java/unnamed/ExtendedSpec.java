/*
 * Interface that only extends GrowableList and adds no members.
 */
package unnamed;

public interface ExtendedSpec
        extends GrowableList
{}

/*
 * Empty final class whose one shared instance is held by EmptyConstants.
 */
package unnamed;

public final class EmptyConstant implements EmptyConstants {}

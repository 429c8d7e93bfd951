/*
 * Singly linked node with a mutable next link and one shared sentinel.
 */
package unnamed;

public final class LinkedNode {

	/** Shared sentinel node. */
	public static final LinkedNode SENTINEL = new LinkedNode();

	public LinkedNode next;
}

/*
 * Builder seeded with ItemMessage's default instance as its starting message.
 */
package unnamed;

public final class ItemMessageBuilder extends MessageBuilder {
	public ItemMessageBuilder() {
		super(ItemMessage.getDefaultInstance());
	}
}

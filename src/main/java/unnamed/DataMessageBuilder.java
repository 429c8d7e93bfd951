/*
 * Builder seeded with DataMessage's default instance as its starting message.
 */
package unnamed;

public final class DataMessageBuilder extends MessageBuilder {
	public DataMessageBuilder() {
		super(DataMessage.getDefaultInstance());
	}
}

/*
 * Builder seeded with RecordMessage's default instance as its starting message.
 */
package unnamed;

public final class RecordMessageBuilder extends MessageBuilder {
	public RecordMessageBuilder() {
		super(RecordMessage.getDefaultInstance());
	}
}

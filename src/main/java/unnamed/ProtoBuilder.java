/*
 * Builder seeded with ProtoMessageLite's default instance as its starting message.
 */
package unnamed;

public final class ProtoBuilder extends MessageBuilder {
	public ProtoBuilder() {
		super(ProtoMessageLite.getDefaultInstance());
	}
}

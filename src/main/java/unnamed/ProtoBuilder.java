package unnamed;

public final class ProtoBuilder extends MessageBuilder {
	public ProtoBuilder() {
		super(PayloadMessage.getDefaultInstance());
	}
}

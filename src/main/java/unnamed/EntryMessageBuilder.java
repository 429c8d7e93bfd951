/*
 * Builder seeded with EntryMessage's default instance as its starting message.
 */
package unnamed;

public final class EntryMessageBuilder extends MessageBuilder {
  public EntryMessageBuilder() {
    super(EntryMessage.getDefaultInstance());
  }
}

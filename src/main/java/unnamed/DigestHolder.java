/*
 * Pairs a MessageDigest with its own SubscriberState, which is created once per holder and
 * returned by getSubscriberState.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestHolder implements Stateful {
  public final MessageDigest digest;
  public final SubscriberState subscriberState = new SubscriberState();

  public DigestHolder(MessageDigest digest) {
    this.digest = digest;
  }

  @Override
  public final SubscriberState getSubscriberState() {
    return this.subscriberState;
  }
}

package unnamed;

/**
 * One preview channel of TvChannelManager, keyed there by its internal provider id.
 */
public final class ChannelInfo {
    /** "fx-chan-" followed by the channel's key, e.g. "fx-chan-uhd". */
    public String internalProviderId;
    public String title;
    public String description;
    /** The channel's row id in the TV provider; below 1 while the channel is not inserted. */
    public long channelId;
    /** Whether the system shows the channel on the home screen. */
    public boolean browsable;
}

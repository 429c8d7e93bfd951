/*
 * Runs one channel-service fetch as a Callable, picking the fetch from the mode given at
 * construction. Each branch first initializes the owner's channel holder, then reads its service,
 * passes it to AnalyticsService.record, and calls the fetch with name, url and token in that
 * order. The fetch result is returned unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable
{
    public final int mode;
    public final SyncOwner owner;
    public final String name;
    public final String url;
    public final String token;

    public QueryCallable(SyncOwner syncOwner, String str, String str2, String str3, int i) {
        mode = i;
        owner = syncOwner;
        name = str;
        url = str2;
        token = str3;
    }

    @Override
    public final Object call()
    {
        int i = mode;
        String name = this.name;
        String token = this.token;
        String url = this.url;
        SyncOwner owner = this.owner;

        // Modes 0 and 2 fetch programs; mode 1 and every other value, negatives included, fetch
        // channels. The four branches differ only in which fetch they call.
        switch (i)
        {
            case 0:
                // Called before the service field is read, so the holder's initialization step has
                // run first.
                owner.channelHolder.ensureInitialized();
                ChannelService channelService = owner.channelHolder.service;
                AnalyticsService.record(channelService);
                return channelService.fetchPrograms(name, url, token);
            case 1:
                owner.channelHolder.ensureInitialized();
                ChannelService channelService1 = owner.channelHolder.service;
                AnalyticsService.record(channelService1);
                return channelService1.fetchChannels(name, url, token);
            case 2:
                owner.channelHolder.ensureInitialized();
                ChannelService channelService2 = owner.channelHolder.service;
                AnalyticsService.record(channelService2);
                return channelService2.fetchPrograms(name, url, token);
            default:
                owner.channelHolder.ensureInitialized();
                ChannelService channelService3 = owner.channelHolder.service;
                AnalyticsService.record(channelService3);
                return channelService3.fetchChannels(name, url, token);
        }
    }
}

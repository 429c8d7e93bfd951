package unnamed;

import android.net.Uri;
import android.os.StrictMode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs one of four jobs chosen by taskType: 0 runs the target, 1 sends a ping, 2 starts a
 * downloader, and any other value starts a pinger.
 */
public final class WorkerThread extends Thread {
  public final int taskType;
  public final Object payload;


  public WorkerThread(Job task, Runnable target, String name) {
    super( target, name );

    taskType = 0;
    payload = task;
  }

  /**
   * Any taskType other than 0, 1 or 2 makes run() cast the payload to PingJob.
   */
  public WorkerThread(Object object, int taskType) {
    this.taskType = taskType;
    payload = object;
  }

  public WorkerThread(HashMap map) {
    taskType = 1;
    payload = map;
  }


  @Override
  public void run() {
    switch ( taskType ) {

      case 0:
        Job task = (Job) payload;
        // background priority, one step more favorable
        android.os.Process.setThreadPriority( 9 );

        // With this policy, any network access on this thread kills the process.
        if ( task.strictMode )
          StrictMode.setThreadPolicy(
              new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build() );

        // Anything thrown by the target is dropped, so the thread ends quietly.
        try { super.run(); }
        catch (Throwable e) {  }
        break;

      case 1:
        Map<String, String> query = (Map<String, String>) payload;
        Uri.Builder uri = Uri.parse( "https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps" )
            .buildUpon();

        // Each map entry becomes a query parameter after the fixed id parameter.
        for ( String key : query.keySet() )
          uri.appendQueryParameter( key, query.get( key ) );

        String url = uri.build().toString();

        HttpURLConnection ping = null;

        try {
          ping = (HttpURLConnection) new URL( url ).openConnection();
          // reading the response code sends the request; the code itself is not checked
          ping.getResponseCode();
        }
        catch (IndexOutOfBoundsException ex) { /* ping failures are ignored */ }
        catch (IOException|RuntimeException ex) { /* ping failures are ignored */ }
        finally {
          if ( ping != null )
            ping.disconnect();
        }
        break;

      case 2:
        final DownloadJob task1 = (DownloadJob) payload;

        // The earlier fetcher is cancelled and its watchdog flagged before the new ones replace
        // them.
        if ( task1.fetcher != null )
          try { task1.fetcher.cancel(); } catch (Throwable e) {  }

        if ( task1.watchdog != null )
          task1.watchdog.cancelled = true;

        task1.startedAt = 0;

        try {
          task1.fetcher = new Fetcher( task1.title, task1.badgeCount, task1.subtitle,
              task1.url, task1.selected );

          // With skipWatchdog, the new fetcher is cancelled right away.
          if ( !task1.skipWatchdog )
            task1.watchdog = new Watchdog( this, task1.fetcher, task1.description, task1.category );
          else
            try { task1.fetcher.cancel(); } catch (Throwable ignore) {  }
        }
        catch (Throwable e) {
          if ( task1.reporter != null )
            task1.reporter.report( "A downloader failed hard" );

          try { task1.fetcher.cancel(); } catch (Throwable ignore) {  }

          // Only "must-restart" retries, after sleep(100). Any other value reports the exception
          // text through fail().
          if ( task1.cacheControl.equals( "must-restart" ) ) {
            AppInitializer.sleep( 100L );
            task1.restart();
          }
          else task1.fail( e.toString() );
        }
        break;

      default:
        final PingJob task2 = (PingJob) payload;

        if ( task2.watchdog != null )
          task2.watchdog.cancelled = true;

        // A pingInterval of zero or less only cancels the old watchdog.
        if ( task2.pingInterval > 0 )
          try {
            task2.fetcher = new Fetcher( task2.title, task2.badgeCount, task2.subtitle,
                task2.url, task2.selected );

            task2.watchdog = new PingWatchdog( this, task2.fetcher, task2.description );
          }
          catch (Throwable e) {
            if ( task2.reporter != null )
              task2.reporter.report( "A pinger failed hard" );

            try { task2.fetcher.cancel(); } catch (Throwable ignore) {  }

            if ( task2.cacheControl.equals( "must-restart" ) ) {
              AppInitializer.sleep( 100L );
              task2.restart();
            }
            else task2.fail( e.toString() );
          }
        break;
    }
  }

}

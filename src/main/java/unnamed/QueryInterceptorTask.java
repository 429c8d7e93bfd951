/*
 * Runnable that binds a QueryInterceptorDatabase to an action code, so a call into one of six
 * static QueryInterceptorDatabase methods can be queued and run later.
 */
package unnamed;

import androidx.room.QueryInterceptorDatabase;

public final class QueryInterceptorTask implements Runnable {
    public final int action;
    public final QueryInterceptorDatabase database;

    public QueryInterceptorTask(QueryInterceptorDatabase queryInterceptorDatabase, int action) {
        this.action = action;
        this.database = queryInterceptorDatabase;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                QueryInterceptorDatabase.GfN0kNOQwKKEUkMe(this.database);
                return;
            }
            case 1: {
                QueryInterceptorDatabase.Ac5YTd4s1MpKicBC(this.database);
                return;
            }
            case 2: {
                QueryInterceptorDatabase.BRWPtqzdvF4MIU3L(this.database);
                return;
            }
            case 3: {
                QueryInterceptorDatabase.oUwea6YHUgxV0pYe(this.database);
                return;
            }
            case 4: {
                QueryInterceptorDatabase.wSkSHGFLI7C2DHrb(this.database);
                return;
            }
            // Every code other than 0 through 4, negatives included, lands here, so an
            // out-of-range code never fails and runs the sixth method instead.
            default: {
                QueryInterceptorDatabase.rOfcM1GUAKdRpr96(this.database);
                return;
            }
        }
    }
}

/*
 * Callable that runs one of two actions chosen by kind, with three untyped fields whose meaning
 * depends on that kind.
 */
package unnamed;

import androidx.work.impl.Processor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WorkTask implements Callable {
    public final Object target;
    public final Object payload;
    public final Object label;
    public final int kind;

    @Override
    public final Object call() {
        // Kind 0 passes the fields to Processor as processor, list and string. Every other value
        // is treated as the submit case.
        switch (this.kind) {
            case 0: {
                Processor processor = (Processor)this.target;
                ArrayList arrayList = (ArrayList)this.payload;
                String string = (String)this.label;
                return Processor.w8UglNnmkNjtIbBL(processor, arrayList, string);
            }
            default: {
                ExecutorHolder executorHolder = (ExecutorHolder)this.target;
                Callable callable = (Callable)this.payload;
                SessionEventHandler sessionEventHandler = (SessionEventHandler)this.label;
                executorHolder.getClass();
                // The callable and session handler are wrapped together and submitted, so call()
                // returns the executor's Future rather than the callable's result.
                FutureTaskWrapper futureTaskWrapper = new FutureTaskWrapper(19, callable, sessionEventHandler);
                return executorHolder.executor.submit(futureTaskWrapper);
            }
        }
    }

    public WorkTask(Object object, Object object2, Object object3, int n) {
        this.kind = n;
        this.target = object;
        this.payload = object2;
        this.label = object3;
    }
}

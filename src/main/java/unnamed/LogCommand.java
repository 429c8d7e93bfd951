/*
 * A script function named "log" that evaluates its arguments and forwards one event to the
 * environment's LogSink. The isError and isFlush flags are fixed at construction and passed
 * unchanged on every call. With one argument, that argument is the message at level 3. With two or
 * more, the first argument's type picks the level, the second is the message, and up to three more
 * become string parameters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogCommand
        extends BaseFunction
{
    public final Environment2 logger;
    public final boolean isError;
    public final boolean isFlush;

    public LogCommand(Environment2 paramLogger, boolean paramIsError, boolean paramIsFlush)
    {
        super("log");
        this.logger = paramLogger;
        this.isError = paramIsError;
        isFlush = paramIsFlush;
    }

    @Override
    public final Value2 execute(Evaluator paramEvaluator, List paramList)
    {
        AppInitializer.checkArgumentCount("log", 1, paramList);
        int i;
        // A lone argument is the message itself, logged at level 3 with no parameters.
        if (paramList.size() == 1)
        {
            ((LogSink) logger.logSink).logEventWithParams(3, paramEvaluator.evaluate((Value2) paramList.get(0)).getStringValue(), Collections.emptyList(), isError, isFlush);
            return Value2.UNDEFINED;
        }
        // map the type code of the first argument to a log level
        int j = AppInitializer.valueTypeCode(paramEvaluator.evaluate((Value2) paramList.get(0)).getType());
        // Type code 2 maps to level 4, 3 to level 1, 5 to level 5 and 6 to level 2. Any other code
        // falls back to level 3, so a first argument of type code 3 logs at level 1.
        if (j != 2)
        {
            if (j != 3)
            {
                if (j != 5)
                {
                    if (j != 6)
                    {
                        i = 3;
                    }
                    else
                    {
                        i = 2;
                    }
                }
                else
                {
                    i = 5;
                }
            }
            else
            {
                i = 1;
            }
        }
        else
        {
            i = 4;
        }
        // The second argument is always the message once more than one argument is given.
        String str = paramEvaluator.evaluate((Value2) paramList.get(1)).getStringValue();
        if (paramList.size() == 2)
        {
            ((LogSink) logger.logSink).logEventWithParams(i, str, Collections.emptyList(), isError, isFlush);
            return Value2.UNDEFINED;
        }
        ArrayList localArrayList = new ArrayList();
        j = 2;
        // Only indexes 2 through 4 are read, so seven arguments yield three parameters and the
        // rest are never evaluated.
        while (j < Math.min(paramList.size(), 5))
        {
            localArrayList.add(paramEvaluator.evaluate((Value2) paramList.get(j)).getStringValue());
            j += 1;
        }
        ((LogSink) logger.logSink).logEventWithParams(i, str, localArrayList, isError, isFlush);
        return Value2.UNDEFINED;
    }
}

/* Stand-in for the number-auth SDK's com.nirvana.tools.core.ExecutorManager: the exception text it logs. */
package com.nirvana.tools.core;

import android.util.Log;

public class ExecutorManager {

    public static String getErrorInfoFromException(Throwable e) {
        return Log.getStackTraceString(e);
    }
}

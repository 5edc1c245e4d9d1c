// Stand-in for Bugly's BuglyLogLevel (com.tencent.bugly:bugly-pro, not served).
package com.tencent.bugly.library;

public class BuglyLogLevel {
    public static final int LEVEL_DEBUG = 3;
}

// Stand-in for Tencent Cloud speech recognition (com.tencent.aai, not on Maven Central): the members this app calls.
package com.tencent.aai.log;

import org.slf4j.Logger;

public class AAILogger {
    public static void info(Logger logger, String format, Object... args) {
        logger.info(format, args);
    }
}

/*
 * Installs a default uncaught-exception handler that appends each crash's stack trace to a file in
 * crashDir, then passes the exception to the handler that was set before init.
 */
package com.talnevo.bus.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 崩溃日志：未捕获的异常写入崩溃目录后交给原来的处理器
 */
public class CrashUtils {

    public static void init(String crashDir) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            File dir = new File(crashDir);
            dir.mkdirs();
            // Append mode: a file name already in use gets the new trace added after the old one.
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + Utils.getFileName() + ".txt"), true))) {
                e.printStackTrace(writer);
            } catch (Exception ignored) {
            }
            // Reached even when writing fails, because the catch drops that error.
            if (previous != null) previous.uncaughtException(thread, e);
        });
    }
}

/*
 * Uncaught-exception handler that logs the crash, writes a report file to external storage and
 * then kills the process. uncaughtException calls handleException first. handleException returns
 * false only when ex or context is null, and in that case defaultHandler, if set, gets the crash.
 * dateFormat, defaultHandler and context are public fields that the installing code has to assign
 * before a crash arrives; saveCrashFile needs both dateFormat and context.
 */
package com.telnovan.huangmei.framework;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.telnovan.huangmei.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public SimpleDateFormat dateFormat;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public Context context;

    public boolean handleException(final Throwable ex) {
        if (ex == null || context == null) {
            return false;
        }
        final String report = buildCrashReport(context, ex);
        ex.printStackTrace();
        // The work runs on a new thread that gets its own Looper so that Looper-dependent calls
        // can run there. The crash file is written before killProcess, so reversing those two
        // steps would lose the file.
        new Thread() {
            public void run() {
                try {
                    Looper.prepare();
                    saveCrashFile(ex, report);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                    MobclickAgent.onKillProcess(context);
                    Looper.loop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();

        return true;
    }

    public final String getDeviceInfo(Context context) {
        StringBuffer deviceInfo = new StringBuffer();
        // getPackageInfo2 never returns null. When the lookup fails, the empty PackageInfo prints
        // as "Version: null(0)".
        PackageInfo p = getPackageInfo2(context);
        deviceInfo.append("Version: " + p.versionName + "(" + p.versionCode + ")" + "\n");
        deviceInfo.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")" + "\n");
        return deviceInfo.toString();

    }

    public final PackageInfo getPackageInfo2(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pi == null ? new PackageInfo() : pi;
    }

    public final String buildCrashReport(Context context, Throwable ex) {
        StringBuffer report = new StringBuffer();
        report.append(getDeviceInfo(context));
        report.append("Exception: " + ex.getMessage() + "\n");
        StackTraceElement[] elements = ex.getStackTrace();
        // This adds one line per stack frame of ex; causes are not included.
        for (int i = 0; i < elements.length; i++) {
            report.append(elements[i].toString() + "\n");
        }
        return report.toString();
    }

    public final File saveCrashFile(Throwable ex, String report) {
        String filename = "crash-" + dateFormat.format(new Date()) + ".txt";
        String state = Environment.getExternalStorageState();
        // When storage is not mounted, nothing is written and null is returned.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                // sdCard下的路径
                File out = new File(FileUtils.getSubDir("crash"), filename);

                PrintWriter pw = new PrintWriter(out);
                pw.write(getDeviceInfo(context));
                // printStackTrace writes the full trace, including causes, after the device info.
                ex.printStackTrace(pw);
                pw.close();
                return out;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // The default handler runs only when this handler declined the crash.
        if (!handleException(ex)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, ex);
            }
        }
    }
}

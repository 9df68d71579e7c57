/*
 * Copies this process's logcat output into files in a log folder. The singleton's constructor runs
 * init, which picks external storage when it is mounted and the app files dir otherwise, creates
 * the folder, and deletes files older than seven days. start launches one LogDumper thread, which
 * runs logcat and appends each line containing the pid string to a log file. stop only asks that
 * thread to end, after which start can create a fresh one. Call getInstance, then start, then
 * stop.
 */
package com.talnevo.bus.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 日志写入本地文件
 */
public class LogCatHelper {


	/**
	 * Created on the first getInstance call. Later calls return it and ignore their Context.
	 */
	private static LogCatHelper INSTANCE = null;
	/**
	 * Static and set by init, so it holds the folder chosen by the most recent init.
	 */
	private static String PATH_LOGCAT;
	private LogDumper mLogDumper = null;
	private int mPId;
	private static final String TAG = "LogCatHelper";

	public void init(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 优先保存到SD卡中
			PATH_LOGCAT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
					+ "ljgj-log";
		} else {// SD卡不可用时保存到应用内部目录
			PATH_LOGCAT = context.getFilesDir().getAbsolutePath() + File.separator + "ljgj-log";
		}
		Log.d("log日志地址：", PATH_LOGCAT);
		File file = new File(PATH_LOGCAT);
		if (!file.exists()) {
			file.mkdirs();
		}

		// Old files are pruned only here, at construction, and not while logging runs.
		deleteLog();
	}

	/**
	 * listFiles returns null when the path is not a readable directory, and deleteLog checks for
	 * that.
	 */
	public File[] getFiles(String filePath){
		File mFilePath = new File(filePath);
		return mFilePath.listFiles();
	}

	public static LogCatHelper getInstance(Context context) {
		if (INSTANCE == null)
			INSTANCE = new LogCatHelper(context);
		return INSTANCE;
	}

	private LogCatHelper(Context context) {
		init(context);
		mPId = android.os.Process.myPid();
	}

	private void deleteLog() {
		Log.w(TAG, "删除超过7天的log");
		File[] files = getFiles(PATH_LOGCAT);
		if(files == null){
			return;
		}
		long currentTime = System.currentTimeMillis();

		for (int i = 0; i < files.length; i++) {
			System.out.println(files[i].getName());
			// 7*24*60*60*1000 = 604,800,000 ms, which still fits in an int. A file last modified 8
			// days ago is deleted, and the delete result is ignored.
			if (currentTime - files[i].lastModified() > 7 * 24 * 60 * 60 * 1000) {
				files[i].delete();
			}
		}
	}

	public void start() {
		if (mLogDumper == null) {
			// The pid becomes a string because the thread filters lines by text search.
			mLogDumper = new LogDumper(String.valueOf(mPId), PATH_LOGCAT);
			mLogDumper.start();
		}
	}

	public void stop() {
		if (mLogDumper != null) {
			mLogDumper.stopLogs();
			mLogDumper = null;
		}
	}

	private class LogDumper extends Thread {

		private Process logcatProc;
		private BufferedReader mReader = null;
		private volatile boolean mRunning = true;
		String[] cmds = null;
		private String mPID;
		private FileOutputStream out = null;

		public LogDumper(String pid, String dir) {
			mPID = pid;

			try {
				// Opened in append mode, so output that resolves to an existing file name adds to
				// it. If opening fails, out stays null and run reads logcat but writes nothing.
				out = new FileOutputStream(new File(dir, "zsgj-" + Utils.getFileName() + ".log"), true);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			// Without -d, logcat keeps streaming, so the read loop only ends on stop, process
			// destruction or an error.
			cmds = new String[]{"logcat", "*:e", "*:w", "*:d"};
		}

		public void stopLogs() {
			// readLine blocks, so the thread notices this flag only after the next line arrives.
			mRunning = false;
		}

		@Override
		public void run() {
			try {
				logcatProc = Runtime.getRuntime().exec(cmds);
				mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()),
						1024);
				String line = null;
				while (mRunning && (line = mReader.readLine()) != null) {
					if (!mRunning) {
						break;
					}

					if (line.length() == 0) {
						continue;
					}
					// Lines are filtered by pid here.
					if (out != null && line.contains(mPID)) {
						out.write((Utils.getDateEN() + "  " + line + "\n").getBytes());
					}

				}

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (logcatProc != null) {
					// Destroying the logcat process ensures it does not outlive this thread once
					// the loop ends.
					logcatProc.destroy();
					logcatProc = null;
				}
				if (mReader != null) {
					try {
						mReader.close();
						mReader = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					out = null;
				}
			}

		}
	}

}

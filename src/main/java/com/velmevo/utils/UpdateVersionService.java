/*
 * Downloads a new install package from url and hands it to the system installer. checkUpdate
 * either asks first through a BaseDialog or goes straight to showDownloadDialog, which shows a
 * non-cancelable progress dialog and starts a thread running download. download streams the file
 * into update.apk under the app's external files directory. It posts each progress update, the
 * final dismiss-and-install, or a failure toast to a main-looper handler. downloadDialog and
 * updateProgress are set before the thread starts and are read only by those posted tasks.
 */
package com.velmevo.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velmevo.activity.R;
import com.velmevo.dialog.BaseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：询问后下载新版安装包，下载完成后调用系统安装
 */
public class UpdateVersionService {

	private String url; // 新版安装包地址
	private Context context;
	private Dialog downloadDialog; // 下载进度框
	private ProgressBar updateProgress;
	/**
	 * Bound to the main looper, so tasks posted from the download thread update views on the UI
	 * thread whichever thread built this object.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public UpdateVersionService(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	/**
	 * @param showDialog 为true时先询问是否立即更新，否则直接下载
	 */
	public void checkUpdate(boolean showDialog) {
		if (!showDialog) {
			showDownloadDialog();
			return;
		}
		BaseDialog dialog = BaseDialog.getDialog(context, "版本更新",
				"发现新版本，是否立即更新？", "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				}, "取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		// Only the confirm button gets the custom background.
		dialog.setButton1Background(R.drawable.btn_default_popsubmit);
		dialog.show();
	}

	private void showDownloadDialog() {
		downloadDialog = new Dialog(context, R.style.BaseDialog);
		downloadDialog.setContentView(R.layout.common_dialog_download);
		downloadDialog.setCancelable(false);
		updateProgress = (ProgressBar) downloadDialog
				.findViewById(R.id.updateProgress);
		downloadDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				download();
			}
		}).start();
	}

	/**
	 * 在后台线程中把安装包下载到应用自己的存储目录
	 */
	private void download() {
		final File file = new File(context.getExternalFilesDir(null),
				"update.apk");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// getContentLength is -1 when the server sends no length, and progress then stays 0
			// until the install step.
			final int length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int count = 0;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					count += n;
					// count * 100L is computed in long so large files do not overflow int, e.g.
					// 5,000,000 of 10,000,000 bytes gives 50.
					final int progress = length > 0 ? (int) (count * 100L / length)
							: 0;
					handler.post(new Runnable() {
						@Override
						public void run() {
							updateProgress.setProgress(progress);
						}
					});
				}
			} finally {
				out.close();
				in.close();
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					downloadDialog.dismiss();
					installApk(file);
				}
			});
		} catch (IOException e) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					downloadDialog.dismiss();
					Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		// Needed because context may not be an Activity, and starting an activity from a
		// non-Activity context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}

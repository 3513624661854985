/*
 * Checks the server for a newer app version and can download and install an APK. isUpdate posts a
 * request through HcyHttpClient and hands the parsed Version, or null, to the caller's callback.
 * showDownloadDialog must run first on the download path, because it creates the dialog and
 * progress bar and then starts a background thread. That thread streams the file to
 * Constant.APK_PATH/WYBS and posts progress and finish messages to a private handler on the
 * creating thread. The handler updates the bar and launches the installer. The cancel button and
 * the thread share the cancelUpdate flag.
 */
package com.selsarix.hcyandroid.datamanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.asynchttp.AbstractHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.bean.Version;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager extends BaseManager
{

	private Context mContext;
	/* 是否取消更新 */
	private boolean cancelUpdate = false;

	private Dialog mDownloadDialog;
	private String downurl;
	/**
	 * what codes for the private handler: DOWNLOAD refreshes the bar, DOWNLOAD_FINISH starts
	 * installation.
	 */
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;

	/**
	 * Written by the download thread and read when the handler processes DOWNLOAD, so the bar
	 * shows the latest value at that moment, not a value per message.
	 */
	private int progress;

	private ProgressBar mProgress;

	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the
	 * UpdateManager; that thread must have a Looper, and the bar and installApk run there.
	 */
	private Handler handler = new Handler(new Handler.Callback()
	{

		@Override
		public boolean handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case DOWNLOAD:
					// 设置进度条
					mProgress.setProgress(progress);
					break;
				case DOWNLOAD_FINISH:
					// 安装 APK 文件
					installApk();
					break;
			}
			return false;
		}
	});

	public UpdateManager(Handler handler, Context mContext)
	{
		super(handler);
		this.mContext = mContext;

	}

	public UpdateManager(Context context)
	{
		this.mContext = context;
	}

	public void isUpdate(AbstractHttpHandlerCallback callback)
	{
		HcyHttpClient.submit(0,
				"/versions_update/updateVersion.jhtml", new RequestParams(),
				new HcyHttpResponseHandler(callback)
				{
					@Override
					protected Object contentParse(String content)
					{
						Version version = null;
						try
						{
							// Any parse failure is caught and leaves version null, which is what
							// the callback receives.
							JSON.parseObject(content);

							version = JSON.parseObject(content, Version.class);
						} catch (Exception e)
						{
							e.printStackTrace();
						}
						return version;
					}
				});
	}

	/**
	 * 显示软件下载对话框
	 */
	private void showDownloadDialog(String url)
	{
		// 构造软件下载对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.soft_updating);

		// 给下载对话框增加进度条
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		// mProgress must be set before the download thread starts, since every DOWNLOAD message
		// updates it.
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);

		// 取消更新
		builder.setNegativeButton(R.string.soft_update_cancel,
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						// 设置取消状态
						cancelUpdate = true;
					}
				});
		mDownloadDialog = builder.create();
		mDownloadDialog.show();

		// 下载文件
		downloadApk(url);
	}

	/**
	 * 下载apk文件
	 * 
	 * @param url
	 *            下载apk地址
	 */
	private void downloadApk(String url)
	{
		// 启动新线程下载软件
		downloadApkThread downloadThread = new downloadApkThread();
		downloadThread.start();
	}

	private class downloadApkThread extends Thread
	{
		@Override
		public void run()
		{
			try
			{
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED))
				{
					URL url = new URL(downurl);
					// 创建连接
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					// 获取文件大小
					int length = conn.getContentLength();
					// 创建输入流
					InputStream is = conn.getInputStream();

					File file = new File(Constant.APK_PATH);
					// 判断文件目录是否存在
					if (!file.exists())
					{
						file.mkdir();
					}
					File apkFile = new File(Constant.APK_PATH,
							"WYBS");
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];

					// 写入到文件中
					do
					{
						int numread = is.read(buf);
						count += numread;
						// 计算进度条位置
						progress = (int) (((float) count / length) * 100);
						// 更新进度
						handler.sendEmptyMessage(DOWNLOAD);
						// A read returning 0 or -1 ends the loop and posts DOWNLOAD_FINISH;
						// cancelling instead leaves through the while test without that message,
						// so nothing is installed.
						if (numread <= 0)
						{
							// 下载完成
							handler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						// 写入文件
						fos.write(buf, 0, numread);
					} while (!cancelUpdate);// 点击取消就停止下载
					fos.close();
					is.close();
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			// 取消下载对话框显示
			mDownloadDialog.dismiss();
		}
	}

	/**
	 * 安装APK文件
	 */
	private void installApk()
	{
		File apkfile = new File(Constant.APK_PATH, "WYBS");
		// Returns without action if no downloaded file exists at the shared path.
		if (!apkfile.exists())
		{
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		// A file URI with the APK MIME type makes the system open the package installer for the
		// downloaded file.
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		mContext.startActivity(i);
	}

}

/*
 * Moves the local ECG file into BASE_PATH/ECG under the name after the last "/" of the returned
 * path. For example, "x/y/abc.ecg" becomes BASE_PATH + "/ECG/abc.ecg".
 */
package com.selsarix.hcyandroid.tabbar.sicknesscheckecg;

import com.selsarix.android.utils.Logger;
import com.selsarix.hcyandroid.Constant;

import java.io.File;

public class  ECGRenameToFile {
	/**
	 *   将本地保存的文件缓存重命名
	 * @param ecgDataFile 本地保存的心电数据文件
	 * @param s 上传之后返回的文件路径
	 */
	public void renameToFile (File ecgDataFile,String s){
		// 上传提交之后 本地File文件操作
		String filePathName = ecgDataFile.getAbsolutePath();
		Logger.i("ECGReviewActivity",
				"保存在本地的文件名-->"
						+ filePathName.substring(filePathName
						.lastIndexOf("/") + 1));

		String submit_fileName = s.substring(s
				.lastIndexOf("/") + 1);
		Logger.i("ECGReviewActivity",
				"上传之后返回的文件名-->"
						+ submit_fileName);

		/** 提交成功之后File缓存文件夹 */
		String path = Constant.BASE_PATH
				+ "/ECG/" + submit_fileName;
		File file = ecgDataFile; // 文件源文件 本地file
		File file3 = new File(path); // 现在命名本地
		// No rename happens when the source is missing or the target already exists, and a failed
		// rename is only logged.
		if (file.exists() && !file3.exists()) {
			boolean rename = file.renameTo(file3);// 重命名为上传之后返回的文件名
			if (rename == true) {
				Logger.i("ECGReviewActivity", "修改成功");
				Logger.i("ECGReviewActivity",
						"修改成功之后的路径-->"
								+ file3.getAbsolutePath());
			} else {
				Logger.i("ECGReviewActivity", "修改失败");
			}
		}


	}
}

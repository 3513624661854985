/*
 * Recursively copies an asset path, either one file or a whole directory tree, to a target path on
 * the file system. Each directory gets created, then each child is copied by a recursive call.
 * Each file is streamed through a 1 KB buffer.
 */
package com.selsarix.android.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @ClassName:AssetsUtil
 * @Description:复制Assets
 */
public class AssetsUtil {
    public static void copyFilesFromAssets(Context context, String assetsPath, String newPath)
            throws IOException {
        String[] fileNames = context.getAssets().list(assetsPath);
        // Directories are detected by list returning any entries; a path with no entries is
        // treated as a file and opened directly.
        if (fileNames.length > 0) { // 如果是目录
            File file = new File(newPath);
            // mkdirs returns false when the directory already exists, so an existing directory
            // target is accepted.
            if (!file.mkdirs() && !file.isDirectory()){
                throw new IOException("创建目录失败：" + file.getName());
            }
            for (String fileName : fileNames) {
                copyFilesFromAssets(context, assetsPath + "/" + fileName, newPath
                        + "/" + fileName);
            }
        } else { // 如果是文件
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getAssets().open(assetsPath);
                File file = new File(newPath);

                // FileOutputStream creates the file or truncates an existing one, so earlier
                // contents are replaced.
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = is.read(buffer)) != -1) { // 循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount); // 将读取的输入流写入到输出流
                }
                fos.flush();
            } finally { // 关闭流
                if (null != is)
                    is.close();
                if (null != fos)
                    fos.close();
            }
        }
    }
}

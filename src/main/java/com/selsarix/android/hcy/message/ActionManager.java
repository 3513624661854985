/*
 * Applies server-sent actions before messages are stored. System messages whose trimmed content
 * equals the clear-cache action are removed from the list and trigger clearCache. The rest are
 * saved through MessageManager, after which every title bar still alive is told there is something
 * unread.
 */
package com.selsarix.android.hcy.message;

import android.util.Log;

import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.android.utils.Logger;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.util.ACache;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 服务器下发动作管理器
 */
public class ActionManager {

    private static final String TAG = "Action";

    //清除缓存Action
    public static final String ACTION_CLEAR_CACHE = "QW12$12";

    /**
     * 处理服务器下发的消息
     * @param messages
     */
    public void handleMessage(List<HcyMessage> messages) {
        //处理非提交到消息管理器的服务器下发动作
        for (int i = 0; i < messages.size(); i++) {
            HcyMessage msg = messages.get(i);
            if ("system".equals(msg.getSendType())) {
                String strContent = msg.getContent().trim();
                Log.i("HcyHttpResponseHandler", "strContent-->" + strContent);
                if (ACTION_CLEAR_CACHE.equals(strContent)) {
                    // Removing shifts later items left, so the index steps back to check the
                    // element that moved into this slot; the caller's list is changed in place and
                    // must allow removal.
                    messages.remove(i);
                    i--;
                    clearCache();
                }
            }
        }

        //提交到消息管理器处理
        MessageManager messageManager = new MessageManager();
        if (messages != null && messages.size() > 0) {
            Log.i("HcyHttpResponseHandler", "hcyMessages1111-->" + messages);
            messageManager.saveMessagesToSp(messages);
            // Title bars are held weakly, so views that were garbage-collected are skipped.
            for (WeakReference<TitleBarView> titleBarViewWeakReference : Constant.titleBarViews) {
                if (titleBarViewWeakReference.get() != null)
                    titleBarViewWeakReference.get().refreshUnread(true);
            }
        }
    }

    //清除缓存
    public void clearCache() {
        File file = new File(ACache.CACHE_PATH);
        if (file.exists() && file.isDirectory()) {
            // Deletes only the direct entries of the cache directory; a non-empty subdirectory
            // fails to delete and is logged, and the loop goes on with the next file.
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (!f.delete()) {
                        Logger.i(TAG, "Delete file failed.. File Name : " + f.getName());
                    }
                }
            }
        }
    }
}

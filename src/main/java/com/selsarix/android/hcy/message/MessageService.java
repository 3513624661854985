package com.selsarix.android.hcy.message;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.selsarix.android.hcy.asynchttp.AbstractHttpHandlerCallback;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.Member;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.Constant;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 消息获取
 */
public class MessageService extends Service {

    /**
     * Created on the service's main thread, so every scheduled fetch and its handling run there.
     */
    private final Handler handler = new Handler();

    public MessageService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final MessageManager messageManager = new MessageManager();

        // With saved credentials, the service logs in first so the fetch carries memberId.
        // Otherwise it fetches as a guest.
        Member member = LoginControllor.getSavedMember();
        if (member == null || TextUtils.isEmpty(member.getUserName()) || TextUtils.isEmpty(member.getPassword()))
            messageManager.fetchMessage(messageHandler);
         else {
            UserManager userManager = new UserManager();
            userManager.login(member.getUserName(), member.getPassword(), new AbstractHttpHandlerCallback() {

                @Override
                protected void onProgress(int current, int total) {
                }

                @Override
                protected void onResponseSuccess(Object obj) {
                    messageManager.fetchMessage(messageHandler);
                }

                @Override
                protected void onResponseError(int errorCode, String error) {
                    // After a rejected login nothing is scheduled, so polling stops until the
                    // service is created again.
                    LoginControllor.logout();
                }

                @Override
                protected void onHttpError(int statusCode) {
                    // An HTTP error on login still fetches, under whatever login state is current.
                    messageManager.fetchMessage(messageHandler);
                }

                @Override
                protected void onNetworkError() {
                    // Retry after one hour (3,600,000 ms).
                    handler.postDelayed(queryRunnable, 3600000);
                }

                @Override
                public void preSubmit() {

                }
            });
        }

        // This runs at once from cached messages, before any network reply arrives.
        if (!messageManager.isAllRead(messageManager.getHcyMessagesFromSp())) {
            for (WeakReference<TitleBarView> titleBarViewWeakReference : Constant.titleBarViews) {
                if (titleBarViewWeakReference.get() != null)
                    titleBarViewWeakReference.get().refreshUnread(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(queryRunnable);
        super.onDestroy();
    }

    /**
     * 获取服务器消息接口回调
     **/
    private final AbstractHttpHandlerCallback messageHandler = new AbstractHttpHandlerCallback() {
        @Override
        protected void onProgress(int current, int total) {
        }

        @Override
        public void preSubmit() {
        }

        @Override
        protected void onResponseSuccess(Object obj) {
            MessageManager messageManager = new MessageManager();

            @SuppressWarnings("unchecked")
            List<HcyMessage> messages = (List<HcyMessage>) obj;
            // ActionManager saves the messages and may strip clear-cache actions from the list.
            if (messages != null && messages.size() > 0) {
                new ActionManager().handleMessage(messages);
            }
            // A successful fetch polls again in 3 minutes (180,000 ms), even if it returned
            // nothing. Every error path backs off to one hour.
            handler.postDelayed(queryRunnable, 180000);
        }

        @Override
        protected void onResponseError(int errorCode, String error) {
            handler.postDelayed(queryRunnable, 3600000);
        }

        @Override
        protected void onHttpError(int statusCode) {
            handler.postDelayed(queryRunnable, 3600000);

        }

        @Override
        protected void onNetworkError() {
            handler.postDelayed(queryRunnable, 3600000);
        }
    };


    /**
     * 查询任务
     **/
    private final Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            MessageManager messageManager = new MessageManager();
            messageManager.fetchMessage(messageHandler);
        }
    };
}

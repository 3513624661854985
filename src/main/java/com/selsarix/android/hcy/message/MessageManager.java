package com.selsarix.android.hcy.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selsarix.android.hcy.asynchttp.AbstractHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.BaseApplication;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches server messages in SharedPreferences in two stores, one shared under the all suffix and
 * one per logged-in member id, chosen by a message's type. Each store holds a count, entries msg_0
 * to msg_(count-1) as fastjson text, and the newest createDate saved so far, which fetchMessage
 * sends back as the date parameter. Saving appends unseen messages after the current count. The
 * index written becomes the message's order, which updateReadStatus later uses to overwrite the
 * same entry.
 */
public class MessageManager {

    private static final String SP_MSG_STORE_PREFIX_NAME = "msg_store_";
    private static final String SP_MSG_PREFIX_NAME = "msg_";
    private static final String SP_MSG_COUNT_NAME = "count";
    private static final String SP_MSG_LAST_FETCH_NAME = "last_fetch_time";


    /**
     * Returns the shared messages followed by the member's own; null when neither store yields an
     * entry, including when no one is logged in and the shared store is empty.
     */
    public List<HcyMessage> getHcyMessagesFromSp(){
        List<HcyMessage> hcyMessages = getSpMessages("all");

        if (hcyMessages != null) {
            List<HcyMessage> oneMessageList = getSpMessages("one");
            if (oneMessageList != null) {
                hcyMessages.addAll(oneMessageList);
            }
        } else {
            hcyMessages = getSpMessages("one");
        }

        return hcyMessages;
    }


    /**
     * 获取服务器消息
     * @param handler 消息执行接口
     */
    public void fetchMessage(AbstractHttpHandlerCallback handler) {
        RequestParams params = new RequestParams();

        // Stays -1 when the chosen store has no saved time, and then the request carries no date.
        long fetchTime = -1;
        // A logged-in member is identified to the server and the time comes from that member's
        // store; otherwise the shared store's time is used.
        if (LoginControllor.isLogin()) {
            params.put("memberId", LoginControllor.getLoginMember().getId());
            fetchTime = getLastFetchTime("one");
        } else {
            fetchTime = getLastFetchTime("all");
        }

        if (fetchTime > 0) {
            params.put("date", fetchTime);
        }
        HcyHttpClient.submit(0, "/user_message/messages.jhtml", params, new HcyHttpResponseHandler(handler) {
            @Override
            public Object contentParse(String content) {
                // The body is parsed as a JSON array of messages, which is what the callback
                // receives.
                return JSON.parseArray(content, HcyMessage.class);
            }
        });
    }

    /**
     * 保存消息列表到本地缓存
     */
    public void saveMessagesToSp(List<HcyMessage> hcyMessages){
        // Local messages of both stores are loaded once, before either store is written, and serve
        // the duplicate check in both passes.
        List<HcyMessage> localMessages = getHcyMessagesFromSp();
        saveMessagesToSp(localMessages, hcyMessages, "all");
        saveMessagesToSp(localMessages, hcyMessages, "one");

    }

    /**
     * 保存消息
     * @param localmessages 本地消息
     * @param messages 服务器消息
     * @param msgType 消息分类
     */
    private void saveMessagesToSp(List<HcyMessage> localmessages, List<HcyMessage> messages, String msgType) {
        SharedPreferences sp = getSharedPreferences(msgType);
        if (sp != null) {
            int msgCount = sp.getInt(SP_MSG_COUNT_NAME, 0);

            SharedPreferences.Editor editor = sp.edit();
            long latestModifiedDate = 0;
            // Only messages whose type equals this store's name are written; e.g. with count 3 and
            // two new matching messages, they get order 3 and 4, keys msg_3 and msg_4, and count
            // becomes 5.
            for (HcyMessage msg : messages) {
                //如果指定消息分类
                if (msgType.equals(msg.getType())) {
                    if (!isExist(localmessages, msg)) {
                        msg.setOrder(msgCount);
                        editor.putString(SP_MSG_PREFIX_NAME + msgCount, JSON.toJSONString(msg));
                        if (msg.getCreateDate() > latestModifiedDate) {
                            latestModifiedDate = msg.getCreateDate();
                        }

                        msgCount++;
                    }
                }

            }

            editor.putInt(SP_MSG_COUNT_NAME, msgCount);

            // The fetch time moves only when something was added, taking the largest createDate
            // among this batch's new messages.
            if (latestModifiedDate > 0) {
                editor.putLong(SP_MSG_LAST_FETCH_NAME, latestModifiedDate);
            }

            editor.apply();
        }

    }

    /**
     * 检查消息是否已存在
     * @param msg 待检查消息
     * @return true存在，false否
     */
    private boolean isExist(List<HcyMessage> localMessages, HcyMessage msg) {
        // Messages are matched by id alone; a null local list means nothing exists.
        if (localMessages != null) {
            for (HcyMessage hcyMessage : localMessages) {
                if (hcyMessage.getId() == msg.getId()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断是否所有消息已读
     * @param messages 待判断消息
     * @return true 是，false否
     */
    public boolean isAllRead(List<HcyMessage> messages) {
        if (messages != null && messages.size() > 0) {
            for (HcyMessage msg : messages) {
                if (!msg.isRead()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 获取上次消息抓取时间
     * @param type 消息类型
     * @return 上次消息抓取时间
     */
    private long getLastFetchTime(String type) {
        // Called with one only after a login check, since the one store is null when no member is
        // logged in.
        SharedPreferences sp = getSharedPreferences(type);
        return sp.getLong(SP_MSG_LAST_FETCH_NAME, -1);
    }

    /**
     * 获取本地缓存消息列表
     * @param type 消息类型
     * @return 本地缓存消息列表
     */
    private List<HcyMessage> getSpMessages(String type) {
        // Returns null rather than an empty list when no entry was read; missing or empty entries
        // below the count are skipped.
        List<HcyMessage> result = null;
        SharedPreferences sp = getSharedPreferences(type);
        if (sp != null) {
            int count = sp.getInt(SP_MSG_COUNT_NAME, 0);
            for (int i = 0; i < count; i++) {
                String json = sp.getString(SP_MSG_PREFIX_NAME + i, null);
                if (!TextUtils.isEmpty(json)) {
                    HcyMessage hcyMessage = JSON.parseObject(json, HcyMessage.class);
                    if (result == null)
                        result = new ArrayList<>();
                    result.add(hcyMessage);
                }
            }
        }
        return result;
    }

    /**
     * 获取消息本本地缓存
     * @param type 消息类型
     * @return 缓存
     */
    private SharedPreferences getSharedPreferences(String type) {
        SharedPreferences sp = null;
        // The one store exists only while logged in; any type other than one or all also yields
        // null.
        switch (type) {
            case "one":
                if (LoginControllor.isLogin()) {
                    sp = BaseApplication.getContext().getSharedPreferences(SP_MSG_STORE_PREFIX_NAME + LoginControllor.getLoginMember().getId(),
                            Context.MODE_PRIVATE);
                }
                break;
            case "all":
                sp = BaseApplication.getContext().getSharedPreferences(SP_MSG_STORE_PREFIX_NAME+"all",
                        Context.MODE_PRIVATE);
                break;
        }

        return sp;
    }

    /**
     * 更新消息已读状态
     * @param hcyMessage 消息
     */
    void updateReadStatus (HcyMessage hcyMessage) {
        // Marks the passed object read too, so a list holding it shows the change, then rewrites
        // the entry at its saved order; nothing is written when the store is unavailable.
        SharedPreferences sp = getSharedPreferences(hcyMessage.getType());
        if (sp != null) {
            hcyMessage.setRead(true);

            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SP_MSG_PREFIX_NAME+hcyMessage.getOrder(), JSON.toJSONString(hcyMessage));
            editor.apply();
        }
    }

}

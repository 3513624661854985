/*
 * Wraps three lecture calls to the server. Each call sends its request with the member's token
 * through queryRemoteWithHeader and parses the JSON reply with fastjson. It then reports back with
 * one Message to the handler given at construction, with the reply's status in arg1. Results
 * arrive on the handler later, so callers read them in handleMessage rather than after the call
 * returns.
 */
package com.selsarix.hcyandroid.datamanager;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsarix.hcyandroid.bean.HealthLecture;
import com.selsarix.hcyandroid.bean.MyHealthLecture;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康讲座: the lecture list, reserving a lecture and the member's reservations. Results reach the
 * handler as messages (arg1 = the server's status: 100 success, 44 not logged in):
 * 10 lecture list (obj List&lt;HealthLecture&gt;), 15 free reservation, 16 paid reservation (obj
 * Integer order id), 17 my lectures (obj List&lt;MyHealthLecture&gt;); cancel (43) and the cancel
 * status check (65) come from ReserveBaseManager; 53 is a network failure.
 */
public class LectureManager extends ReserveBaseManager {

    public LectureManager(Handler mHandler) {
        super(mHandler);
    }

    public void getLectures() {
        queryRemoteWithHeader("get", "/lecture/list.jhtml", new RequestParams(), new OnSuccessListener() {
            @Override
            public void onSuccess(String content) {
                List<HealthLecture> lectures = new ArrayList<HealthLecture>();
                JSONObject jsonObject = JSON.parseObject(content);
                // getInteger returns an Integer, and unboxing it into an int throws
                // NullPointerException when the reply has no status key.
                int status = jsonObject.getInteger("status");
                if (status == 100) {
                    // "data" is read as a string and parsed again as an array. With a status other
                    // than 100, or with no data array, the handler gets the empty list created
                    // above rather than null.
                    JSONArray data = JSON.parseArray(jsonObject.getString("data"));
                    if (data != null) {
                        lectures = JSON.parseArray(data.toJSONString(), HealthLecture.class);
                    }
                }
                Message msg = Message.obtain();
                msg.what = 10;
                msg.arg1 = status;
                msg.obj = lectures;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * @param money the amount the reservation costs: 0 books a free lecture (message 15), more
     *              books a paid one whose order id comes back (message 16)
     */
    public void reserveHealthLecture(String lectureId, int count, final double money) {
        RequestParams params = new RequestParams();
        params.put("lectureId", lectureId);
        params.put("count", count);
        // money is sent as its decimal string; for example, 25.0 becomes "25.0".
        params.put("money", String.valueOf(money));
        queryRemoteWithHeader("get", "/member/lecture/reserve.jhtml", params, new OnSuccessListener() {
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                int status = jsonObject.getInteger("status");
                Message msg = Message.obtain();
                // The same money picks the message: 0 or less gives 15 and 25.5 gives 16, so the
                // handler tells free and paid replies apart by what.
                msg.what = money > 0 ? 16 : 15;
                msg.arg1 = status;
                // On success obj is an Integer: the order id for a paid reservation, or the
                // reservation id for a free one. On failure it is the server's message String, so
                // the type of obj depends on arg1.
                if (status == 100) {
                    JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                    if (money > 0) {
                        msg.obj = data.getInteger("orderId");
                    } else {
                        msg.obj = data.getInteger("id");
                    }
                } else {
                    msg.obj = jsonObject.getString("message");
                }
                mHandler.sendMessage(msg);
            }
        });
    }

    public void getMyLectures() {
        queryRemoteWithHeader("get", "/member/lecture/myLectures.jhtml", new RequestParams(), new OnSuccessListener() {
            @Override
            public void onSuccess(String content) {
                // Uses the same parsing as getLectures, here into MyHealthLecture objects with
                // their nested lecture and order.
                List<MyHealthLecture> lectures = new ArrayList<MyHealthLecture>();
                JSONObject jsonObject = JSON.parseObject(content);
                int status = jsonObject.getInteger("status");
                if (status == 100) {
                    JSONArray data = JSON.parseArray(jsonObject.getString("data"));
                    if (data != null) {
                        lectures = JSON.parseArray(data.toJSONString(), MyHealthLecture.class);
                    }
                }
                Message msg = Message.obtain();
                msg.what = 17;
                msg.arg1 = status;
                msg.obj = lectures;
                mHandler.sendMessage(msg);
            }
        });
    }
}

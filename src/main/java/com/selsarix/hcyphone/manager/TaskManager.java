package com.selsarix.hcyphone.manager;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.selsarix.hcyandroid.bean.Task;
import com.selsarix.hcyandroid.datamanager.BaseManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日调理数据获取类
 */
public class TaskManager extends BaseManager {
    Handler handler;
    private List<Task> todo_List;
    public static final int TASK_MESSAGE=1;

    public TaskManager(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    public TaskManager() {

    }

    /**
     * 获取【今日调理】的数据
     * 直接获取的是没有添加的数据
     *
     * @param context
     * @param memberChildId 判断是哪个宝宝
     * @param callback
     */
    public void getUserTask(Context context, final int memberChildId, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("memberChildId", memberChildId);
        HcyHttpClient.submitAutoLogin(0, "/member/new_ins/tips.jhtml", params, new HcyHttpResponseHandler(callback) {
            @Override
            public Object contentParse(String response) {
                if (response != null && !response.equals("")) {
                    try {
                        JSONObject object = JSON.parseObject(response);
                        JSONObject account1 = object.getJSONObject("zfbs");
                        Task task_zfbs;
                        // A missing zfbs object becomes an empty Task with modify date 111, which
                        // the fallback below uses to recognise it.
                        if(account1 == null){
                            task_zfbs = new Task();
                            task_zfbs.setModifyDate(111L);
                        }else{
                            task_zfbs = JSON.parseObject(account1.toJSONString(), Task.class);
                        }
                        // The type is set after parsing and overrides any type in the JSON, so
                        // each task carries its key name.
                        task_zfbs.setType("zfbs");
                        JSONObject account2 = object.getJSONObject("jlbs");
                        Task task_jlbs;
                        if(account2 == null){
                            task_jlbs = new Task();
                            task_jlbs.setModifyDate(111L);
                        }else{
                            task_jlbs = JSON.parseObject(account2.toJSONString(), Task.class);
                        }
                        task_jlbs.setType("jlbs");
                        JSONObject account3 = object.getJSONObject("tzbs");
                        Task task_tzbs;
                        if(account3 == null){
                            task_tzbs = new Task();
                            task_tzbs.setModifyDate(111L);
                        }else{
                            task_tzbs = JSON.parseObject(account3.toJSONString(), Task.class);
                        }
                        task_tzbs.setType("tzbs");

                        JSONArray jsonArray = object.getJSONArray("todolist");
                        todo_List = new ArrayList<>();
                        todo_List = JSON.parseArray(jsonArray.toJSONString(), Task.class);
                        if(todo_List == null || todo_List.size() == 0){
                            todo_List = new ArrayList<>();
                            if(task_jlbs.getModifyDate() == 111L){
                                todo_List.add(task_jlbs);
                            }
                            if(task_tzbs.getModifyDate() == 111L){
                                todo_List.add(task_tzbs);
                            }
                            if(task_zfbs.getModifyDate() == 111L){
                                todo_List.add(task_zfbs);
                            }
                        }
                        return todo_List;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached for a null or empty reply or for any exception during parsing.
                return null;
            }
        }, "memberId", callback.getContext());
    }
    public void getUserTask_ftj(final int memberChildId, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("memberChildId", memberChildId);
        HcyHttpClient.submitAutoLogin(0, "/member/new_ins/newTips.jhtml", params, new HcyHttpResponseHandler(callback) {
            @Override
            public Object contentParse(String response) {
                if (response != null && !response.equals("")) {
                    try {
                        JSONObject object = JSON.parseObject(response);
                        JSONArray jsonArray = object.getJSONArray("todolist");
                        todo_List = new ArrayList<>();
                        todo_List = JSON.parseArray(jsonArray.toJSONString(), Task.class);
                        if(todo_List == null || todo_List.size() == 0){
                            todo_List = new ArrayList<>();
                        }
                        return todo_List;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }, "memberId", callback.getContext());
    }
    /**
     * 提交执行完任务的信息
     *
     * @param context
     * @param memberChildId 判断是哪个宝宝
     * @param confId        任务的id
     * @param callback
     */
    public void submitTaskCompleted(final Context context, final int memberChildId, final int confId, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("memberChildId", memberChildId);
        params.put("confId", confId);
        HcyHttpClient.submitAutoLogin(0, "/member/new_ins/addExerciseInfo.jhtml", params, new HcyHttpResponseHandler(callback) {
            @Override
            protected Object contentParse(String response) {
                // The raw reply is logged and returned unparsed.
                Log.d("http:","contentParse: "+response);
                return response;
            }
        }, "memberId", callback.getContext());
    }

    /**
     * 点开的任务标记完成并上报（首页任务列表与和畅提醒共用）。一说、一写、一点不在此标记，返回 false。
     */
    public boolean markDone(Context context, int memberChildId, Task task) {
        String type = task.getType();
        // The constant is compared first, so a null type falls through and is marked done.
        if ("yishuo".equals(type) || "yixie".equals(type) || "yidian".equals(type)) {
            return false;
        }
        // The done flag is set locally before the request, and the success handler below does
        // nothing, so nothing here resets the flag whatever the server answers.
        task.setDone(true);
        submitTaskCompleted(context, memberChildId, task.getId(), new AbstractDefaultHttpHandlerCallback(context) {
            @Override
            protected void onResponseSuccess(Object result) {
            }
        });
        return true;
    }

}

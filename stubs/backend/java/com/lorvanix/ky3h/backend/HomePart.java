// Backend replacement, home: the home banner pictures, each family member's daily tasks and
// marking one done, the service-package state, the article list, the push-message groups and lists
// with their read marks (health-api.example and notify.example), and the message centre's messages.
// What it answers comes from what it holds in the state's "home" store, as JSON text by key:
//   indexPics            [{type, picurl, link}]
//   tasks:<childId>      [{id, type, advice, done, subject:{name}}]; a family member without a plan
//                        gets the three identification tasks (一说, 一写, 一点) the package needs first
//   package:<childId>    {num, name}; without one the member has no package (num 111)
//   articles             [{id, title, seoDescription, picture, content, createDate}], newest first
//   push:<memberId>      [{msgId, msgType, title, message, pushTime, status}]; status "1" unread, "2" read
//   messages             [{id, title, content, sendType, type, createDate, memberId}]; type "all" is
//                        for everyone, "one" for memberId
package com.lorvanix.ky3h.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class HomePart implements BackendPart {

    static final String STORE = "home";
    static final int ARTICLE_PAGE_SIZE = 10;
    static final String PUSH_BASE = "/healthlm/push/message/";
    static final String[] PUSH_HOSTS = {"health-api.example", "notify.example"};
    /** The push groups: message type, the name the app shows for it. Type "1" is the news articles. */
    static final String[][] PUSH_TYPES = {{"1", "最新资讯"}, {"2", "健康服务"}, {"3", "商城消息"}, {"4", "系统消息"}};

    @Override
    public void register(Routes routes) {
        final BackendState state = routes.state();

        routes.api("/mobile/index/newIndexpic.jhtml", req -> Reply.ok(array(state, "indexPics")));

        routes.api("/member/new_ins/newTips.jhtml", req -> {
            int childId = child(req);
            JSONObject data = new JSONObject(true);
            data.put("todolist", tasks(state, childId));
            return Reply.ok(data);
        });

        routes.api("/member/new_ins/addExerciseInfo.jhtml", req -> {
            int childId = child(req);
            int confId = Integer.parseInt(req.required("confId"));
            Map<String, Object> store = state.store(STORE);
            synchronized (store) {
                JSONArray tasks = tasks(state, childId);
                for (int i = 0; i < tasks.size(); i++) {
                    JSONObject task = tasks.getJSONObject(i);
                    if (task.getIntValue("id") == confId) {
                        task.put("done", true);
                        store.put("tasks:" + childId, tasks.toJSONString());
                        return Reply.ok("操作成功");
                    }
                }
            }
            return Reply.error(Reply.STATUS_ERROR, "任务不存在");
        });

        routes.api("/member/new_ins/current.jhtml", req -> {
            int childId = child(req);
            Object held = state.store(STORE).get("package:" + childId);
            if (held != null) {
                return Reply.ok(held.toString());
            }
            JSONObject none = new JSONObject(true);
            none.put("num", 111);
            none.put("name", "");
            return Reply.ok(none);
        });

        routes.api("/article/healthArticleList.jhtml", req -> {
            req.account();
            JSONArray articles = array(state, "articles");
            int page = req.param("pageNumber") == null ? 1 : Integer.parseInt(req.param("pageNumber"));
            int totalPages = (articles.size() + ARTICLE_PAGE_SIZE - 1) / ARTICLE_PAGE_SIZE;
            JSONArray content = new JSONArray();
            for (int i = (page - 1) * ARTICLE_PAGE_SIZE; i < Math.min(articles.size(), page * ARTICLE_PAGE_SIZE); i++) {
                content.add(articles.get(i));
            }
            JSONObject data = new JSONObject(true);
            data.put("content", content);
            data.put("totalPages", totalPages);
            return Reply.ok(data);
        });

        routes.api("/user_message/messages.jhtml", req -> {
            String memberId = req.param("memberId");
            long since = req.param("date") == null ? 0 : Long.parseLong(req.param("date"));
            JSONArray out = new JSONArray();
            for (Object o : array(state, "messages")) {
                JSONObject m = (JSONObject) o;
                boolean forMe = "all".equals(m.getString("type"))
                        || ("one".equals(m.getString("type")) && memberId != null && memberId.equals(m.getString("memberId")));
                if (forMe && m.getLongValue("createDate") > since) {
                    out.add(m);
                }
            }
            return Reply.ok(out);
        });

        for (String host : PUSH_HOSTS) {
            routes.add(host, PUSH_BASE + "getTypeMessageGroups.jhtml", req -> {
                String memberId = member(state, req);
                JSONArray groups = new JSONArray();
                JSONArray push = array(state, "push:" + memberId);
                for (String[] type : PUSH_TYPES) {
                    JSONObject latest = null;
                    boolean unread = false;
                    for (Object o : push) {
                        JSONObject m = (JSONObject) o;
                        if (type[0].equals(m.getString("msgType"))) {
                            if (latest == null || m.getString("pushTime").compareTo(latest.getString("pushTime")) > 0) {
                                latest = m;
                            }
                            unread |= "1".equals(m.getString("status"));
                        }
                    }
                    if (latest != null) {
                        JSONObject g = new JSONObject(true);
                        g.put("num", type[0]);
                        g.put("typeName", type[1]);
                        g.put("title", latest.getString("title"));
                        g.put("time", latest.getString("pushTime"));
                        g.put("status", unread ? "1" : "2");
                        groups.add(g);
                    }
                }
                return coded(200, "操作成功", groups);
            });
            routes.add(host, PUSH_BASE + "setTypeMessageRead.jhtml", req -> {
                String memberId = member(state, req);
                markRead(state, memberId, req.required("messageType"), null);
                return coded(200, "操作成功", null);
            });
            routes.add(host, PUSH_BASE + "setAllMessageRed.jhtml", req -> {
                markRead(state, member(state, req), null, null);
                return coded(200, "操作成功", null);
            });
            routes.add(host, PUSH_BASE + "setMessageRead.jhtml", req -> {
                markRead(state, member(state, req), null, req.required("msgId"));
                return coded(200, "操作成功", null);
            });
            routes.add(host, PUSH_BASE + "getAllPushInfos.jhtml", req -> {
                String memberId = member(state, req);
                String type = req.param("messageType");
                boolean anyType = type == null || type.isEmpty() || "null".equals(type);
                int pageNum = Integer.parseInt(req.required("pageNum"));
                int pageSize = Integer.parseInt(req.required("pageSize"));
                JSONArray matching = new JSONArray();
                for (Object o : array(state, "push:" + memberId)) {
                    JSONObject m = (JSONObject) o;
                    if (anyType || type.equals(m.getString("msgType"))) {
                        matching.add(m);
                    }
                }
                matching.sort((a, b) -> ((JSONObject) b).getString("pushTime").compareTo(((JSONObject) a).getString("pushTime")));
                JSONArray rows = new JSONArray();
                for (int i = (pageNum - 1) * pageSize; i < Math.min(matching.size(), pageNum * pageSize); i++) {
                    rows.add(matching.get(i));
                }
                JSONObject data = new JSONObject(true);
                data.put("rows", rows);
                data.put("total", matching.size());
                return coded(200, "操作成功", data);
            });
        }
    }

    /** The family member asked about: must be one of the logged-in member's. */
    private static int child(Request req) throws ReplyException {
        BackendState.Account account = req.account();
        int childId = Integer.parseInt(req.required("memberChildId"));
        if (account.child(childId) == null) {
            throw new ReplyException(Reply.error(Reply.STATUS_ERROR, "家庭成员不存在"));
        }
        return childId;
    }

    /** The member the push service is asked about (form field memberId): must be a known member. */
    private static String member(BackendState state, Request req) throws ReplyException {
        String memberId = req.param("memberId");
        int id;
        try {
            id = Integer.parseInt(memberId);
        } catch (NumberFormatException e) {
            throw new ReplyException(coded(500, "用户不存在", null));
        }
        if (state.account(id) == null) {
            throw new ReplyException(coded(500, "用户不存在", null));
        }
        return memberId;
    }

    private static void markRead(BackendState state, String memberId, String type, String msgId) {
        Map<String, Object> store = state.store(STORE);
        synchronized (store) {
            JSONArray push = array(state, "push:" + memberId);
            for (Object o : push) {
                JSONObject m = (JSONObject) o;
                if ((type == null || type.equals(m.getString("msgType")))
                        && (msgId == null || msgId.equals(m.getString("msgId")))) {
                    m.put("status", "2");
                }
            }
            store.put("push:" + memberId, push.toJSONString());
        }
    }

    /** A child's tasks; one without a plan yet gets the identification tasks, kept from then on. */
    static JSONArray tasks(BackendState state, int childId) {
        Map<String, Object> store = state.store(STORE);
        synchronized (store) {
            Object held = store.get("tasks:" + childId);
            if (held != null) {
                return JSON.parseArray(held.toString());
            }
            JSONArray tasks = new JSONArray();
            String[][] first = {{"yishuo", "说一段话，辨识您的体质"}, {"yixie", "填写问诊，了解脏腑状况"}, {"yidian", "回答问卷，完成体质辨识"}};
            for (String[] t : first) {
                JSONObject task = new JSONObject(true);
                task.put("id", state.nextId());
                task.put("type", t[0]);
                task.put("advice", t[1]);
                task.put("done", false);
                tasks.add(task);
            }
            store.put("tasks:" + childId, tasks.toJSONString());
            return tasks;
        }
    }

    private static JSONArray array(BackendState state, String key) {
        Object held = state.store(STORE).get(key);
        return held == null ? new JSONArray() : JSON.parseArray(held.toString());
    }

    /** The push service's own answer shape: {code, message, data}. */
    private static Reply coded(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return Reply.json(o.toJSONString());
    }
}

// Backend replacement for the video-doctor SDK's servers (com.galmenix.android.sdk): the API host
// sdk.doctor.example (test.sdk.doctor.example in the SDK's dev mode), JSON POSTs answered with
// {status, data, error_msg} (status 200 = success), and the web host web.doctor.example
// (test.web.doctor.example) with the medical-record pages. It keeps the SDK's users (found by the
// token the app logs in with, or by their numeric user id; each login issues a new userToken) and
// the calls they place (orders, each given a doctor of the call type from its own list).
package com.lorvanix.ky3h.backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

class DoctorSdkPart implements BackendPart {

    static final String[] API_HOSTS = {"sdk.doctor.example", "test.sdk.doctor.example"};
    static final String[] WEB_HOSTS = {"web.doctor.example", "test.web.doctor.example"};
    static final int STATUS_OK = 200;
    static final int STATUS_BAD_REQUEST = 400;
    static final int STATUS_LOGIN_INVALID = 401;
    static final int STATUS_NOT_FOUND = 404;

    /** The doctors on duty, by call type: "all" (adults) and "child". */
    static final String[] ADULT_DOCTORS = {"hh_doctor_a01", "hh_doctor_a02", "hh_doctor_a03"};
    static final String[] CHILD_DOCTORS = {"hh_doctor_c01", "hh_doctor_c02"};

    static final class User {
        final long uuid;
        final String token;
        volatile String userToken;
        final List<Order> orders = new ArrayList<>();

        User(long uuid, String token) {
            this.uuid = uuid;
            this.token = token;
        }
    }

    static final class Order {
        final String orderId;
        final String callType;
        final String doctorAccount;
        final long createdAt = System.currentTimeMillis();

        Order(String orderId, String callType, String doctorAccount) {
            this.orderId = orderId;
            this.callType = callType;
            this.doctorAccount = doctorAccount;
        }
    }

    private BackendState state;

    @Override
    public void register(Routes routes) {
        state = routes.state();
        for (String host : API_HOSTS) {
            routes.add(host, "/sdk/user/login", this::login);
            routes.add(host, "/sdk/user/loginByUserId", this::loginByUserId);
            routes.add(host, "/sdk/user/logout", this::logout);
            routes.add(host, "/sdk/call/request", this::callRequest);
        }
        for (String host : WEB_HOSTS) {
            routes.add(host, "/medicRecord/list.html", this::listPage);
            routes.add(host, "/medicRecord/detail.html", this::detailPage);
        }
    }

    private Map<String, Object> store() {
        return state.store("doctorSdk");
    }

    private Reply login(Request req) throws ReplyException {
        signed(req);
        String token = field(req, "token");
        User user;
        synchronized (this) {
            Object uuid = store().get("token:" + token);
            if (uuid == null) {
                // a token the SDK server hasn't seen: the app's member joins on first login
                AtomicLong ids = (AtomicLong) store().computeIfAbsent("ids", k -> new AtomicLong(100000));
                user = new User(ids.incrementAndGet(), token);
                store().put("user:" + user.uuid, user);
                store().put("token:" + token, user.uuid);
            } else {
                user = (User) store().get("user:" + uuid);
            }
        }
        return loggedIn(user);
    }

    private Reply loginByUserId(Request req) throws ReplyException {
        signed(req);
        User user = user(field(req, "userId"));
        if (user == null) {
            return sdkError(STATUS_NOT_FOUND, "用户不存在");
        }
        return loggedIn(user);
    }

    private Reply logout(Request req) throws ReplyException {
        signed(req);
        User user = loggedInUser(req);
        user.userToken = null;
        return sdkOk(null);
    }

    private Reply callRequest(Request req) throws ReplyException {
        signed(req);
        User user = loggedInUser(req);
        String callType = field(req, "callType");
        String[] doctors;
        if ("all".equals(callType)) {
            doctors = ADULT_DOCTORS;
        } else if ("child".equals(callType)) {
            doctors = CHILD_DOCTORS;
        } else {
            return sdkError(STATUS_BAD_REQUEST, "不支持的呼叫类型: " + callType);
        }
        Order order;
        synchronized (this) {
            // each new call of a type goes to the next doctor of its list
            AtomicLong count = (AtomicLong) store().computeIfAbsent("calls:" + callType, k -> new AtomicLong());
            String doctor = doctors[(int) (count.getAndIncrement() % doctors.length)];
            order = new Order(UUID.randomUUID().toString().replace("-", ""), callType, doctor);
            store().put("order:" + order.orderId, order);
            user.orders.add(order);
        }
        JSONObject data = new JSONObject(true);
        data.put("orderId", order.orderId);
        data.put("doctorAccount", order.doctorAccount);
        return sdkOk(data);
    }

    /** The user's calls (scope "all" or "self": the SDK user is one person here, so both list them). */
    private Reply listPage(Request req) {
        User user = pageUser(req);
        if (user == null) {
            return page(401, req.param("title"), "<p>请先登录</p>");
        }
        StringBuilder body = new StringBuilder("<ul>");
        synchronized (this) {
            for (Order o : user.orders) {
                body.append("<li><a href=\"detail.html?medicRecordId=").append(o.orderId)
                        .append("&amp;uuid=").append(user.uuid).append("&amp;userToken=").append(user.userToken)
                        .append("\">").append(typeName(o.callType)).append(" ").append(o.doctorAccount)
                        .append("</a></li>");
            }
        }
        body.append("</ul>");
        if (user.orders.isEmpty()) {
            body.append("<p>暂无就诊记录</p>");
        }
        return page(200, req.param("title"), body.toString());
    }

    private Reply detailPage(Request req) {
        User user = pageUser(req);
        if (user == null) {
            return page(401, req.param("title"), "<p>请先登录</p>");
        }
        Order order = (Order) store().get("order:" + req.param("medicRecordId"));
        synchronized (this) {
            if (order == null || !user.orders.contains(order)) {
                return page(404, req.param("title"), "<p>无此就诊记录</p>");
            }
        }
        return page(200, req.param("title"), "<dl><dt>就诊编号</dt><dd>" + order.orderId + "</dd><dt>科室</dt><dd>"
                + typeName(order.callType) + "</dd><dt>医生</dt><dd>" + order.doctorAccount + "</dd><dt>时间</dt><dd>"
                + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(order.createdAt))
                + "</dd></dl>");
    }

    // ---- helpers

    private User user(String uuid) {
        return (User) store().get("user:" + uuid);
    }

    private Reply loggedIn(User user) {
        user.userToken = UUID.randomUUID().toString().replace("-", "");
        JSONObject data = new JSONObject(true);
        data.put("uuid", String.valueOf(user.uuid));
        data.put("userToken", user.userToken);
        return sdkOk(data);
    }

    /** The user whose current userToken was sent with its uuid; else the "login invalid" answer. */
    private User loggedInUser(Request req) throws ReplyException {
        User user = user(req.param("uuid"));
        if (user == null || user.userToken == null || !user.userToken.equals(req.param("userToken"))) {
            throw new ReplyException(sdkError(STATUS_LOGIN_INVALID, "登录已失效，请重新登录"));
        }
        return user;
    }

    private User pageUser(Request req) {
        User user = user(req.param("uuid"));
        String userToken = req.param("userToken");
        return user != null && user.userToken != null && user.userToken.equals(userToken) ? user : null;
    }

    /** Every API call carries the SDK's signed common fields in its query. */
    private static void signed(Request req) throws ReplyException {
        for (String name : new String[]{"pid", "coopId", "device_id", "random", "sdk_version"}) {
            field(req, name);
        }
    }

    private static String field(Request req, String name) throws ReplyException {
        String value = req.param(name);
        if (value == null || value.isEmpty()) {
            throw new ReplyException(sdkError(STATUS_BAD_REQUEST, "缺少参数: " + name));
        }
        return value;
    }

    private static String typeName(String callType) {
        return "child".equals(callType) ? "儿科" : "全科";
    }

    static Reply sdkOk(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", STATUS_OK);
        o.put("data", data);
        o.put("error_msg", "");
        return Reply.json(o.toJSONString());
    }

    static Reply sdkError(int status, String message) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("data", null);
        o.put("error_msg", message);
        return Reply.json(o.toJSONString());
    }

    private static Reply page(int httpStatus, String title, String body) {
        String t = title == null ? "" : title.replace("&", "&amp;").replace("<", "&lt;");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>"
                + t + "</h1>" + body + "</body></html>";
        return Reply.bytes(httpStatus, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}

// Backend replacement, information tab: article categories and their articles (the list
// of all articles, /article/healthArticleList.jhtml, is the home part's), health lectures with their
// reservations (reserve, my lectures, cancel, cancel status), the billing service a lecture order is
// paid through (a stand-in: no payment goes through, an order stays unpaid), the lecture detail
// pages, the mall home page (app.example) and the mall's order list (mall.example: the lecture orders).
//
// What it holds is kept in the BackendState (store "info"), so reset() forgets it; a fresh store
// starts with the catalogue below (categories, articles, lectures, mall goods), as the operator
// publishes them. Paths with an id in them (healthListByCategory/{id}, doctorSubscribe/cancel/{id},
// doctorSubscribe/checkStatus/{id}) are registered as the ids come into being.
package com.lorvanix.ky3h.backend;

import static com.lorvanix.ky3h.backend.ArchivesPart.esc;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class InfoPart implements BackendPart {

    public static final int PAGE_SIZE = 10;
    /** ReserveType.TYPE_LECTURE: the order type the app sends with cancel and status checks. */
    static final String TYPE_LECTURE = "10";
    static final String PAGE_HOST = "app.example";
    static final String CANCELLED = "cancelled";
    static final long DAY = 24L * 60 * 60 * 1000;

    private static volatile Routes routes;

    // ---- what the part holds

    public static final class Lecture {
        public int id;
        public String title;
        public String talker;
        public String area;
        public String picture;
        public int productId;
        public double price;
        public long beginDate;
        public long endDate;
        public long lectureDate;
        public int reserveLimit;
        public int laveListeners;

        JSONObject toJson() {
            JSONObject o = new JSONObject(true);
            o.put("id", id);
            o.put("title", title);
            o.put("talker", talker);
            o.put("area", area);
            o.put("picture", picture);
            o.put("path", "http://" + PAGE_HOST + Routes.API_BASE + "/lecture/detail.jhtml?id=" + id);
            o.put("productId", productId);
            o.put("price", price);
            o.put("beginDate", beginDate);
            o.put("endDate", endDate);
            o.put("lectureDate", lectureDate);
            o.put("reserveLimit", reserveLimit);
            o.put("laveListeners", laveListeners);
            return o;
        }
    }

    public static final class Reservation {
        public int id;
        public String sn;
        public int memberId;
        public int lectureId;
        public int reserveNums;
        public double actualPayment;
        public String status = "normal";
        /** The order of a paid lecture; null for a free one. */
        public JSONObject order;
    }

    private static Map<String, Object> store(BackendState state) {
        Map<String, Object> store = state.store("info");
        synchronized (store) {
            if (!store.containsKey("lectures")) {
                store.put("categories", new CopyOnWriteArrayList<JSONObject>());
                store.put("articles", new CopyOnWriteArrayList<JSONObject>());
                store.put("lectures", new CopyOnWriteArrayList<Lecture>());
                store.put("reservations", new CopyOnWriteArrayList<Reservation>());
                store.put("goods", new CopyOnWriteArrayList<JSONObject>());
                catalogue(state);
            }
        }
        return store;
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> categories(BackendState state) {
        return (List<JSONObject>) store(state).get("categories");
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> articles(BackendState state) {
        return (List<JSONObject>) store(state).get("articles");
    }

    @SuppressWarnings("unchecked")
    public static List<Lecture> lectures(BackendState state) {
        return (List<Lecture>) store(state).get("lectures");
    }

    @SuppressWarnings("unchecked")
    public static List<Reservation> reservations(BackendState state) {
        return (List<Reservation>) store(state).get("reservations");
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> goods(BackendState state) {
        return (List<JSONObject>) store(state).get("goods");
    }

    /** The published catalogue a fresh store starts with. */
    private static void catalogue(BackendState state) {
        long now = System.currentTimeMillis();
        int health = addCategory(state, "养生保健");
        int diet = addCategory(state, "饮食营养");
        int tcm = addCategory(state, "中医知识");
        addArticle(state, health, "春季养生重在养肝", "春季宜早睡早起，舒展形体，保持心情舒畅。", now - 3 * DAY);
        addArticle(state, health, "每天走路多少步合适", "适量步行有益心肺，循序渐进最重要。", now - 2 * DAY);
        addArticle(state, diet, "高血压人群的饮食原则", "少盐少油，多吃蔬菜水果和全谷物。", now - DAY);
        addArticle(state, tcm, "认识九种体质", "中医将人的体质分为平和质、气虚质等九种。", now - 4 * DAY);
        addLecture(state, "四季养生与经络保健", "王医生", "社区卫生服务中心三楼报告厅", 0, 50, 3,
                now + 7 * DAY);
        addLecture(state, "高血压的饮食调理", "李医生", "市健康教育馆一楼", 20, 30, 0, now + 10 * DAY);
        addGoods(state, "艾灸贴（10贴装）", 39.9);
        addGoods(state, "经络按摩梳", 59);
    }

    // ---- adding (the catalogue, and tests through plain types)

    public static int addCategory(BackendState state, String name) {
        JSONObject c = new JSONObject(true);
        c.put("id", state.nextId());
        c.put("name", name);
        categories(state).add(c);
        registerCategory(c.getIntValue("id"));
        return c.getIntValue("id");
    }

    public static int addArticle(BackendState state, int categoryId, String title, String summary, long createDate) {
        JSONObject a = new JSONObject(true);
        a.put("id", state.nextId());
        a.put("categoryId", categoryId);
        a.put("title", title);
        a.put("picture", "");
        a.put("seoDescription", summary);
        a.put("createDate", createDate);
        a.put("content", "<h3>" + title + "</h3><p>" + summary + "</p>");
        articles(state).add(a);
        return a.getIntValue("id");
    }

    /** A lecture reservable from now until a day after it is given (beginDate: its day). Returns its id. */
    public static int addLecture(BackendState state, String title, String talker, String area, double price,
                                 int seats, int reserveLimit, long lectureDate) {
        Lecture l = new Lecture();
        l.id = state.nextId();
        l.title = title;
        l.talker = talker;
        l.area = area;
        l.picture = "";
        l.productId = state.nextId();
        l.price = price;
        l.beginDate = lectureDate;
        l.endDate = lectureDate + DAY;
        l.lectureDate = lectureDate;
        l.reserveLimit = reserveLimit;
        l.laveListeners = seats;
        lectures(state).add(l);
        return l.id;
    }

    static void addGoods(BackendState state, String name, double price) {
        JSONObject g = new JSONObject(true);
        g.put("id", state.nextId());
        g.put("name", name);
        g.put("price", price);
        goods(state).add(g);
    }

    // ---- for tests (plain Java types)

    /** The lecture id with the given title, or -1. */
    public static int lectureId(BackendState state, String title) {
        for (Lecture l : lectures(state)) {
            if (l.title.equals(title)) {
                return l.id;
            }
        }
        return -1;
    }

    public static int seatsLeft(BackendState state, int lectureId) {
        Lecture l = lecture(state, lectureId);
        return l == null ? -1 : l.laveListeners;
    }

    /** The member's reservations as "id:status:paymentStatus" (paymentStatus "-" for a free one). */
    public static List<String> reservationsOf(BackendState state, int memberId) {
        List<String> out = new ArrayList<>();
        for (Reservation r : reservations(state)) {
            if (r.memberId == memberId) {
                out.add(r.id + ":" + r.status + ":" + (r.order == null ? "-" : r.order.getString("paymentStatus")));
            }
        }
        return out;
    }

    /** Only a test may mark an order paid: the billing stand-in never does. */
    public static void markPaid(BackendState state, int reservationId) {
        for (Reservation r : reservations(state)) {
            if (r.id == reservationId && r.order != null) {
                r.order.put("paymentStatus", "paid");
                r.order.put("amountPaid", r.actualPayment);
                r.order.put("amountPayable", 0);
            }
        }
    }

    /** Moves a lecture's time (e.g. into the past, to see a late cancel refused). */
    public static void setLectureDate(BackendState state, int lectureId, long lectureDate) {
        Lecture l = lecture(state, lectureId);
        l.lectureDate = lectureDate;
        l.beginDate = lectureDate;
        l.endDate = lectureDate + DAY;
    }

    // ---- lookups

    static Lecture lecture(BackendState state, int id) {
        for (Lecture l : lectures(state)) {
            if (l.id == id) {
                return l;
            }
        }
        return null;
    }

    private static Reservation reservation(BackendState state, int id, int memberId) throws ReplyException {
        for (Reservation r : reservations(state)) {
            if (r.id == id && r.memberId == memberId) {
                return r;
            }
        }
        throw new ReplyException(Reply.error(Reply.STATUS_ERROR, "预约不存在"));
    }

    private static int intParam(Request req, String name, int fallback) throws ReplyException {
        String v = req.param(name);
        if (v == null || v.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ReplyException(Reply.error(Reply.STATUS_ERROR, "参数错误: " + name));
        }
    }

    private static JSONObject page(List<JSONObject> all, int pageNumber) {
        List<JSONObject> sorted = new ArrayList<>(all);
        sorted.sort((a, b) -> Long.compare(b.getLongValue("createDate"), a.getLongValue("createDate")));
        int totalPages = Math.max(1, (sorted.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.max(0, (pageNumber - 1) * PAGE_SIZE);
        JSONArray content = new JSONArray();
        for (int i = from; i < Math.min(sorted.size(), from + PAGE_SIZE); i++) {
            content.add(sorted.get(i));
        }
        JSONObject o = new JSONObject(true);
        o.put("content", content);
        o.put("pageNumber", pageNumber);
        o.put("totalPages", totalPages);
        return o;
    }

    private static JSONObject reservationJson(BackendState state, Reservation r) {
        JSONObject o = new JSONObject(true);
        o.put("id", r.id);
        o.put("sn", r.sn);
        Lecture l = lecture(state, r.lectureId);
        o.put("lecture", l == null ? null : l.toJson());
        o.put("actualPayment", r.actualPayment);
        o.put("reserveNums", r.reserveNums);
        o.put("status", r.status);
        o.put("orderItem", r.order);
        return o;
    }

    // ---- endpoints

    /** Registers a path once (the id-carrying paths may come up again after a reset). */
    private static synchronized void ensure(String host, String path, Endpoint endpoint) {
        Routes r = routes;
        if (r != null && r.find(host, path) == null) {
            r.add(host, path, endpoint);
        }
    }

    private static void registerCategory(final int categoryId) {
        if (routes == null) {
            return;
        }
        final BackendState state = routes.state();
        ensure(Routes.API_HOST, Routes.API_BASE + "/article/healthListByCategory/" + categoryId + ".jhtml", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : articles(state)) {
                if (a.getIntValue("categoryId") == categoryId) {
                    list.add(a);
                }
            }
            return Reply.ok(page(list, intParam(req, "pageNumber", 1)));
        });
    }

    private static void registerReservation(final int id) {
        final BackendState state = routes.state();
        ensure(Routes.API_HOST, Routes.API_BASE + "/member/doctorSubscribe/cancel/" + id + ".jhtml", req -> {
            BackendState.Account a = req.account();
            if (!TYPE_LECTURE.equals(req.param("type"))) {
                return Reply.error(Reply.STATUS_ERROR, "预约类型错误");
            }
            Reservation r = reservation(state, id, a.id);
            synchronized (InfoPart.class) {
                if (CANCELLED.equals(r.status)) {
                    return Reply.envelope(1, "该预约已取消", "");
                }
                Lecture l = lecture(state, r.lectureId);
                if (l != null && l.lectureDate <= System.currentTimeMillis()) {
                    return Reply.envelope(1, "讲座已开始，不能取消预约", "");
                }
                r.status = CANCELLED;
                if (l != null) {
                    l.laveListeners += r.reserveNums;
                }
            }
            return Reply.ok("取消预约成功");
        });
        ensure(Routes.API_HOST, Routes.API_BASE + "/member/doctorSubscribe/checkStatus/" + id + ".jhtml", req -> {
            BackendState.Account a = req.account();
            Reservation r = reservation(state, id, a.id);
            return Reply.ok(CANCELLED.equals(r.status));
        });
    }

    @Override
    public void register(Routes routes) {
        InfoPart.routes = routes;
        final BackendState state = routes.state();

        routes.api("/article/healthCategoryList.jhtml", req -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : categories(state)) {
                registerCategory(c.getIntValue("id"));
                a.add(c);
            }
            return Reply.ok(a);
        });

        routes.api("/lecture/list.jhtml", req -> {
            JSONArray a = new JSONArray();
            long now = System.currentTimeMillis();
            for (Lecture l : lectures(state)) {
                if (l.endDate > now) {
                    a.add(l.toJson());
                }
            }
            return Reply.ok(a);
        });

        routes.add(PAGE_HOST, Routes.API_BASE + "/lecture/detail.jhtml", req -> {
            Lecture l = lecture(state, intParam(req, "id", -1));
            if (l == null) {
                return Reply.notFound("lecture " + req.param("id"));
            }
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return ArchivesPart.page(l.title, "<p>主讲：" + esc(l.talker) + "</p><p>地点：" + esc(l.area) + "</p>"
                    + "<p>时间：" + f.format(new Date(l.lectureDate)) + "</p>"
                    + "<p>费用：" + (l.price == 0 ? "免费" : "¥" + l.price + "/人") + "</p>"
                    + "<p>剩余座位：" + l.laveListeners + "</p>");
        });

        routes.api("/member/lecture/reserve.jhtml", req -> {
            BackendState.Account a = req.account();
            Lecture l = lecture(state, intParam(req, "lectureId", -1));
            if (l == null || l.endDate <= System.currentTimeMillis()) {
                return Reply.error(Reply.STATUS_ERROR, "讲座不存在或已结束");
            }
            int count = intParam(req, "count", 0);
            if (count < 1) {
                return Reply.error(Reply.STATUS_ERROR, "预约人数错误");
            }
            double amount = l.price * count;
            double money;
            try {
                money = Double.parseDouble(req.required("money"));
            } catch (NumberFormatException e) {
                return Reply.error(Reply.STATUS_ERROR, "预约金额错误");
            }
            if (Math.abs(money - amount) > 0.005) {
                return Reply.error(Reply.STATUS_ERROR, "预约金额与讲座价格不符");
            }
            Reservation r = new Reservation();
            synchronized (InfoPart.class) {
                if (count > l.laveListeners || (l.reserveLimit > 0 && count > l.reserveLimit)) {
                    return Reply.error(43, "您预约的数量已超过系统限制");
                }
                l.laveListeners -= count;
                r.id = state.nextId();
                r.sn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + r.id;
                r.memberId = a.id;
                r.lectureId = l.id;
                r.reserveNums = count;
                r.actualPayment = amount;
                if (amount > 0) {
                    JSONObject order = new JSONObject(true);
                    order.put("id", state.nextId());
                    order.put("sn", "D" + r.sn);
                    order.put("paymentStatus", "unpaid");
                    order.put("amountPaid", 0);
                    order.put("amountPayable", amount);
                    order.put("refundPay", 0);
                    r.order = order;
                }
                reservations(state).add(r);
            }
            registerReservation(r.id);
            JSONObject data = new JSONObject(true);
            data.put("id", r.id);
            data.put("orderId", r.order == null ? null : r.order.getInteger("id"));
            return Reply.ok(data);
        });

        routes.api("/member/lecture/myLectures.jhtml", req -> {
            BackendState.Account a = req.account();
            List<Reservation> mine = new ArrayList<>();
            for (Reservation r : reservations(state)) {
                if (r.memberId == a.id) {
                    mine.add(r);
                }
            }
            mine.sort((x, y) -> Integer.compare(y.id, x.id));
            JSONArray out = new JSONArray();
            for (Reservation r : mine) {
                out.add(reservationJson(state, r));
            }
            return Reply.ok(out);
        });

        // The billing service (stand-in): the payment never goes through, so the order keeps its
        // status (unpaid) and that is the answer.
        routes.api("/member/payment/pay.jhtml", req -> {
            BackendState.Account a = req.account();
            int orderId = intParam(req, "orderId", -1);
            for (Reservation r : reservations(state)) {
                if (r.memberId == a.id && r.order != null && r.order.getIntValue("id") == orderId) {
                    if (CANCELLED.equals(r.status)) {
                        return Reply.error(Reply.STATUS_ERROR, "订单已取消");
                    }
                    JSONObject data = new JSONObject(true);
                    data.put("orderId", orderId);
                    data.put("paymentStatus", r.order.getString("paymentStatus"));
                    return Reply.ok(data);
                }
            }
            return Reply.error(Reply.STATUS_ERROR, "订单不存在");
        });

        // The mall's home page (the mall tab): goods with a buy button that asks for login, then pays.
        routes.add(PAGE_HOST, Routes.API_BASE + "/mobileIndex.html", req -> {
            StringBuilder html = new StringBuilder();
            for (JSONObject g : goods(state)) {
                html.append("<div><p>").append(esc(g.getString("name"))).append(" ¥").append(g.getDoubleValue("price"))
                        .append("</p><button onclick=\"loginInterface.toLogin('http://").append(PAGE_HOST)
                        .append(Routes.API_BASE).append("/mobileIndex.html?goods=").append(g.getIntValue("id"))
                        .append("')\">购买</button></div>");
            }
            return ArchivesPart.page("健康商城", html.toString());
        });

        // The mall's order list (the My tab's 待付款, type=unpaid, and 全部订单, type=all): the member's
        // orders, an unpaid one with a pay button through the page's payInterface (it answers unpaid).
        routes.add("mall.example", Routes.API_BASE + "/member/mobile/order/list.jhtml", req -> {
            BackendState.Account a = req.account();
            StringBuilder html = new StringBuilder();
            for (Reservation r : reservations(state)) {
                String status = r.order == null ? null : CANCELLED.equals(r.status) ? CANCELLED : r.order.getString("paymentStatus");
                if (r.memberId == a.id && status != null && ("all".equals(req.param("type")) || status.equals(req.param("type")))) {
                    html.append("<div><p>").append(r.order.getString("sn")).append(' ').append(esc(lecture(state, r.lectureId).title))
                            .append(" ¥").append(r.actualPayment).append(' ').append(status).append("</p>");
                    if ("unpaid".equals(status)) {
                        html.append("<button onclick=\"payInterface.pay('").append(r.order.getString("sn")).append("')\">付款</button>");
                    }
                    html.append("</div>");
                }
            }
            return ArchivesPart.page("我的订单", html.toString());
        });
    }
}

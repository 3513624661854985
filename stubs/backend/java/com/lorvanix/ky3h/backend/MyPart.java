// Backend replacement, the "My" tab: the member's counts, feedback, the version check,
// service cards (catalogue, lookup, binding, card package) and picture-text consultations. Member
// update and password change/reset are AccountPart's; file upload is the archives part's. On
// mall.example it serves the tab's favourites, points and address pages (the order list is InfoPart's).
// What it answers comes from what it holds in the state's "my" store, as JSON text by key:
//   focus:<memberId>     [{name, price}]: the member's favourites; "collect" counts them
//   points:<memberId>    [{content, integral, createDate}]: the member's point changes; "integrals"
//                        adds them up; "card" is counted from the member's bound cards
//   receivers:<memberId> [{consignee, phone, address}]: delivery addresses (none unless put there)
//   version              {versionCode, releaseContent, downurl, enforcement}: the latest release;
//                        without one every version is current
//   cards                {<code>: {code, name, description, lmMdServiceAttr:[{name, num}]}}: the
//                        cards that exist (none unless put there)
//   bound:<memberId>     [<code>]: the cards bound to the member
//   feedback:<memberId>  [{content, createDate}]
//   consults:<memberId>  [{content, reply, createDate}], newest first
// Binding a card does not make the member a VIP (bindCard stays as it is).
package com.lorvanix.ky3h.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class MyPart implements BackendPart {

    static final String STORE = "my";
    /** The app sends its version code in the "version" header after this prefix. */
    static final String VERSION_PREFIX = "hcy_android_oem-oem-";

    @Override
    public void register(Routes routes) {
        final BackendState state = routes.state();
        final Map<String, Object> store = state.store(STORE);

        routes.api("/member/amount.jhtml", req -> {
            BackendState.Account a = req.account();
            long integrals = 0;
            for (Object change : array(store, "points:" + a.id)) {
                integrals += ((JSONObject) change).getLongValue("integral");
            }
            JSONObject data = new JSONObject(true);
            data.put("integrals", integrals);
            data.put("collect", array(store, "focus:" + a.id).size());
            data.put("card", array(store, "bound:" + a.id).size());
            return Reply.ok(data);
        });

        routes.api("/member_suggest/commit.jhtml", req -> {
            BackendState.Account a = req.account();
            String content = req.required("content");
            synchronized (store) {
                JSONArray list = array(store, "feedback:" + a.id);
                JSONObject o = new JSONObject(true);
                o.put("content", content);
                o.put("createDate", System.currentTimeMillis());
                list.add(o);
                store.put("feedback:" + a.id, list.toJSONString());
            }
            return Reply.ok("提交成功");
        });

        routes.api("/versions_update/updateVersion.jhtml", req -> {
            JSONObject latest = object(store, "version");
            int current = versionCode(req.header("version"));
            JSONObject data = new JSONObject(true);
            boolean newer = latest.containsKey("versionCode") && current >= 0
                    && latest.getIntValue("versionCode") > current;
            data.put("isUpdate", newer);
            if (newer) {
                data.put("enforcement", latest.getBooleanValue("enforcement"));
                data.put("releaseContent", latest.getString("releaseContent"));
                data.put("downurl", latest.getString("downurl"));
            }
            return Reply.ok(data);
        });

        routes.api("/member/card/list.jhtml", req -> {
            BackendState.Account a = req.account();
            JSONObject cards = object(store, "cards");
            JSONArray list = new JSONArray();
            for (Object code : array(store, "bound:" + a.id)) {
                if (cards.containsKey(code)) {
                    list.add(cards.get(code));
                }
            }
            return Reply.ok(list);
        });

        routes.api("/member/card/details.jhtml", req -> {
            req.account();
            JSONObject card = object(store, "cards").getJSONObject(req.required("code"));
            if (card == null) {
                return Reply.error(Reply.STATUS_ERROR, "卡号不存在");
            }
            return Reply.ok(card);
        });

        routes.api("/member/card/bindCard.jhtml", req -> {
            BackendState.Account a = req.account();
            String code = req.required("code");
            synchronized (store) {
                if (!object(store, "cards").containsKey(code)) {
                    return Reply.error(Reply.STATUS_ERROR, "卡号不存在");
                }
                for (Map.Entry<String, Object> e : store.entrySet()) {
                    if (e.getKey().startsWith("bound:") && JSON.parseArray((String) e.getValue()).contains(code)) {
                        return Reply.error(Reply.STATUS_ERROR, "该卡已被绑定");
                    }
                }
                JSONArray bound = array(store, "bound:" + a.id);
                bound.add(code);
                store.put("bound:" + a.id, bound.toJSONString());
            }
            return Reply.ok("绑定成功");
        });

        routes.api("/member/consult/save.jhtml", req -> {
            BackendState.Account a = req.account();
            String content = req.required("content");
            synchronized (store) {
                JSONArray list = array(store, "consults:" + a.id);
                JSONObject o = new JSONObject(true);
                o.put("content", content);
                o.put("reply", "");
                o.put("createDate", System.currentTimeMillis());
                list.add(0, o);
                store.put("consults:" + a.id, list.toJSONString());
            }
            return Reply.ok("提交成功");
        });

        routes.api("/member/consult/list.jhtml", req -> Reply.ok(array(store, "consults:" + req.account().id)));

        rowsPage(routes, store, "/member/mobile/focus_ware/list.jhtml", "我的收藏", "focus", "name", "price");
        rowsPage(routes, store, "/member/mobile/order/pointList.jhtml", "我的积分", "points", "content", "integral");
        rowsPage(routes, store, "/member/mobile/order/receiverlist.jhtml", "地址管理", "receivers", "consignee", "phone", "address");
    }

    /** A mall.example page listing the given fields of the session member's rows under key:<memberId>. */
    private static void rowsPage(Routes routes, Map<String, Object> store, String path, String title, String key, String... fields) {
        routes.add("mall.example", Routes.API_BASE + path, req -> {
            StringBuilder html = new StringBuilder();
            for (Object row : array(store, key + ":" + req.account().id)) {
                html.append("<div><p>");
                for (String field : fields) {
                    html.append(ArchivesPart.esc(((JSONObject) row).getString(field))).append(' ');
                }
                html.append("</p></div>");
            }
            return ArchivesPart.page(title, html.toString());
        });
    }

    /** The version code in the app's "version" header, or -1 when there is none. */
    static int versionCode(String header) {
        if (header == null || !header.startsWith(VERSION_PREFIX)) {
            return -1;
        }
        try {
            return Integer.parseInt(header.substring(VERSION_PREFIX.length()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JSONObject object(Map<String, Object> store, String key) {
        Object v = store.get(key);
        return v == null ? new JSONObject(true) : JSON.parseObject((String) v);
    }

    private static JSONArray array(Map<String, Object> store, String key) {
        Object v = store.get(key);
        return v == null ? new JSONArray() : JSON.parseArray((String) v);
    }
}

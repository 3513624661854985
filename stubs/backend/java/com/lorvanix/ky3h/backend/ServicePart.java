// Backend replacement, the service package and regimen pages WebViewActivity opens (healthapp.example):
// the package page /member/service/home/1/<child>.jhtml lists the member child's package
// items (its tasks, HomePart) and the package's services; a regimen page
// /member/service/view/fang/<JLBS|TZBS|sn>/.../<child>.jhtml?type=<regimen> shows that regimen with the
// child's advice for it. Each item links to its native screen: /member/action/<name>.
package com.lorvanix.ky3h.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class ServicePart implements BackendPart {

    static final String ACTION = "http://" + ArchivesPart.PAGE_HOST + Routes.API_BASE + "/member/action/";
    /** A task or regimen type, its name, the action its link opens. */
    static final String[][] ITEMS = {{"yishuo", "一说：闻音辨识", "wenyin"}, {"yixie", "一写：脏腑辨识", "zangfu"},
            {"yidian", "一点：体质辨识", "tizhi"}, {"yizhan", "运动处方", "yundong"}, {"yiting", "音乐处方", "yinyue"},
            {"yidai", "耳穴处方", "erxue"}, {"yitui", "梳经捋络推拿处方", "fangan"}};
    /** The package's services: action, name. */
    static final String[][] SERVICES = {{"tuwen", "图文咨询"}, {"manbing", "慢病管理"}, {"aijiu", "艾灸"},
            {"ganyufangan", "干预方案"}};

    @Override
    public void register(Routes routes) {
        final BackendState state = routes.state();

        routes.add(ArchivesPart.PAGE_HOST, Routes.API_BASE + "/member/service/home/1/", req -> {
            int childId = child(req);
            StringBuilder body = new StringBuilder("<ul>");
            for (Object o : HomePart.tasks(state, childId)) {
                String[] item = item(((JSONObject) o).getString("type"));
                body.append("<li>").append(item == null ? "" : link(item[2], item[1])).append(" ")
                        .append(ArchivesPart.esc(((JSONObject) o).getString("advice"))).append("</li>");
            }
            for (String[] service : SERVICES) {
                body.append("<li>").append(link(service[0], service[1])).append("</li>");
            }
            Object held = state.store(HomePart.STORE).get("package:" + childId);
            String name = held == null ? "" : JSON.parseObject(held.toString()).getString("name");
            return ArchivesPart.page("和畅服务包 " + name, body.append("</ul>").toString());
        });

        routes.add(ArchivesPart.PAGE_HOST, Routes.API_BASE + "/member/service/view/fang/", req -> {
            int childId = child(req);
            String[] item = item(req.param("type"));
            if (item == null) {
                return Reply.notFound(req.path() + "?type=" + req.param("type"));
            }
            StringBuilder body = new StringBuilder();
            for (Object o : HomePart.tasks(state, childId)) {
                if (item[0].equals(((JSONObject) o).getString("type"))) {
                    body.append("<p>").append(ArchivesPart.esc(((JSONObject) o).getString("advice"))).append("</p>");
                }
            }
            return ArchivesPart.page(item[1], body.append("<p>").append(link(item[2], item[1])).append("</p>").toString());
        });
    }

    /** The member child the page is for: the last part of its path, <child>.jhtml. */
    private static int child(Request req) {
        String path = req.path();
        return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1, path.length() - ".jhtml".length()));
    }

    private static String[] item(String type) {
        for (String[] item : ITEMS) {
            if (item[0].equals(type)) {
                return item;
            }
        }
        return null;
    }

    private static String link(String action, String name) {
        return "<a href=\"" + ACTION + action + "\">" + ArchivesPart.esc(name) + "</a>";
    }
}

// Backend replacement, health archive: the report lists of a member child by filter
// (all, new, quarterly, meridian, constitution, ECG, viscera, consultations, uploaded reports) with
// paging, measurement and file uploads, file downloads, uploaded reports, the HH member token and
// the report web pages (healthapp.example).
//
// The archive store: every report a child has is one ArchiveRecord, kept in the BackendState
// (store "archives"), so reset() forgets them. Other parts add the reports their jobs make with the
// static add methods below, e.g. the questionnaire part, when it saves answers:
//     ArchivesPart.addQuestionnaireReport(state, memberChildId, "TZBS", subjectSn, "体质辨识报告");
// and the viscera part: ArchivesPart.addVisceraResult(state, memberChildId, physiqueId, name, icdNames).
// Measurements arrive here directly (/member/checkedData/upload.jhtml, UploadManager).
package com.lorvanix.ky3h.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class ArchivesPart implements BackendPart {

    /** Rows per page of the paged lists. */
    public static final int PAGE_SIZE = 10;
    /** The report web pages' host and base (RecordManager.REPORT_BASE_URL). */
    static final String PAGE_HOST = "healthapp.example";
    static final String FILE_PATH = "/member/file/";

    /** Kinds of record. */
    public static final String JLBS = "JLBS";
    public static final String TZBS = "TZBS";
    public static final String ZFBS = "ZFBS";
    public static final String ECG = "ECG";
    public static final String MEASURE = "MEASURE";
    public static final String UPLOAD = "UPLOAD";
    public static final String CASE = "CASE";

    /** One report of a member child. Fields not used by its kind stay null. */
    public static final class ArchiveRecord {
        public int id;
        public int memberChildId;
        public String kind;
        /** MEASURE: 20 SpO2, 30 blood pressure, 40 temperature, 50 breath, 60 blood sugar; ECG: 10. */
        public int dataType;
        public long createDate;
        /** JLBS/TZBS: subject name; ZFBS: result name; UPLOAD: the text. */
        public String name;
        /** JLBS/TZBS: the report's subject sn; ZFBS: physique id. */
        public String sn;
        /** ZFBS: disease names; CASE: department. */
        public String detail;
        /** ECG: the wave file's URL; UPLOAD: picture URLs. */
        public String path;
        public final List<String> pictures = new ArrayList<>();
        /** MEASURE: the data as the app sent it; ECG: heartRate; CASE: doctorName, mainSuit, medicRecordId, userToken. */
        public JSONObject data = new JSONObject();
    }

    private static Map<String, Object> store(BackendState state) {
        return state.store("archives");
    }

    @SuppressWarnings("unchecked")
    public static List<ArchiveRecord> records(BackendState state) {
        return (List<ArchiveRecord>) store(state).computeIfAbsent("records", k -> new CopyOnWriteArrayList<ArchiveRecord>());
    }

    public static ArchiveRecord add(BackendState state, int memberChildId, String kind, long createDate) {
        ArchiveRecord r = new ArchiveRecord();
        r.id = state.nextId();
        r.memberChildId = memberChildId;
        r.kind = kind;
        r.createDate = createDate > 0 ? createDate : System.currentTimeMillis();
        records(state).add(r);
        return r;
    }

    /** A questionnaire report: categorySn JLBS (meridian) or TZBS (constitution). */
    public static ArchiveRecord addQuestionnaireReport(BackendState state, int memberChildId, String categorySn,
                                                       String subjectSn, String name) {
        ArchiveRecord r = add(state, memberChildId, categorySn, 0);
        r.sn = subjectSn;
        r.name = name;
        return r;
    }

    public static ArchiveRecord addVisceraResult(BackendState state, int memberChildId, String physiqueId,
                                                 String name, String icdNames) {
        ArchiveRecord r = add(state, memberChildId, ZFBS, 0);
        r.sn = physiqueId;
        r.name = name;
        r.detail = icdNames;
        return r;
    }

    /** A video-consultation record. */
    public static ArchiveRecord addCase(BackendState state, int memberChildId, String doctorDept, String doctorName,
                                        String mainSuit, String medicRecordId, String userToken) {
        ArchiveRecord r = add(state, memberChildId, CASE, 0);
        r.detail = doctorDept;
        r.data.put("doctorName", doctorName);
        r.data.put("mainSuit", mainSuit);
        r.data.put("medicRecordId", medicRecordId);
        r.data.put("userToken", userToken);
        return r;
    }

    /** A stored file (upload), by its name in FILE_PATH. */
    public static byte[] file(BackendState state, String name) {
        return (byte[]) store(state).get("file:" + name);
    }

    @Override
    public void register(final Routes routes) {
        final BackendState state = routes.state();

        routes.api("/member/archives/list.jhtml", req -> {
            int childId = child(req);
            String tag = req.required("tag");
            int page = page(req);
            List<ArchiveRecord> mine = recordsOf(state, childId);
            switch (tag) {
                case "new":
                    return Reply.ok(newest(mine));
                case "quaterly":
                    return Reply.ok(quarters(mine));
                case "rate":
                    return Reply.ok(ecgList(page(only(mine, ECG), page)));
                case "meridian":
                case "body":
                    return Reply.ok(reportList(page(only(mine, tag.equals("body") ? TZBS : JLBS), page)));
                case "all":
                    return Reply.ok(allList(page(mine, page)));
                default:
                    return Reply.error(Reply.STATUS_ERROR, "未知的类别: " + tag);
            }
        });

        routes.api("/member/risk/identityReportList.jhtml", req -> {
            JSONArray a = new JSONArray();
            for (ArchiveRecord r : page(only(recordsOf(state, child(req)), ZFBS), page(req))) {
                JSONObject o = new JSONObject(true);
                o.put("createTime", r.createDate);
                o.put("createDate", r.createDate);
                o.put("name", r.name);
                o.put("physique_id", r.sn);
                o.put("cust_id", String.valueOf(r.memberChildId));
                o.put("link", visceraLink(r));
                a.add(o);
            }
            return Reply.ok(a);
        });

        routes.api("/member/medicRecord/list.jhtml", req -> {
            JSONArray a = new JSONArray();
            for (ArchiveRecord r : only(recordsOf(state, child(req)), CASE)) {
                a.add(caseJson(r));
            }
            return Reply.ok(a);
        });

        routes.api("/member/memberHealthr/list.jhtml", req -> {
            JSONArray a = new JSONArray();
            for (ArchiveRecord r : only(recordsOf(state, child(req)), UPLOAD)) {
                a.add(uploadJson(r));
            }
            return Reply.ok(a);
        });

        routes.api("/member/memberHealthr/save.jhtml", req -> {
            int childId = child(req);
            String content = req.param("content");
            List<String> urls = new ArrayList<>();
            for (int i = 0; req.files().containsKey("picture" + i); i++) {
                urls.add(saveFile(routes, "picture" + i + ".jpg", req.files().get("picture" + i)));
            }
            if ((content == null || content.isEmpty()) && urls.isEmpty()) {
                return Reply.error(Reply.STATUS_ERROR, "报告内容为空");
            }
            ArchiveRecord r = add(state, childId, UPLOAD, 0);
            r.name = content;
            r.pictures.addAll(urls);
            return Reply.ok(uploadJson(r));
        });

        routes.api("/member/fileUpload/upload.jhtml", req -> {
            req.account();
            byte[] bytes = req.files().get("file");
            if (bytes == null) {
                return Reply.error(Reply.STATUS_ERROR, "没有收到文件");
            }
            String type = req.param("fileType");
            return Reply.ok(saveFile(routes, ("image".equals(type) ? "image.jpg" : "ecg.dat"), bytes));
        });

        routes.api("/member/checkedData/upload.jhtml", req -> {
            int childId = child(req);
            int dataType = Integer.parseInt(req.required("dataType"));
            JSONObject data = JSON.parseObject(req.required("data"), Feature.OrderedField);
            long createDate = req.param("createDate") == null ? 0 : Long.parseLong(req.param("createDate"));
            if (createDate > 0 && createDate < 100000000000L) {
                createDate *= 1000; // the hand-entry screens send seconds (CDDateUtil.getStringToDate)
            }
            ArchiveRecord r;
            if (dataType == 10) {
                r = add(state, childId, ECG, createDate);
                for (Map.Entry<String, Object> e : data.entrySet()) {
                    if (e.getValue() instanceof Number) {
                        r.data.put("heartRate", ((Number) e.getValue()).intValue());
                    } else if (e.getValue() instanceof String && file(state, lastSegment((String) e.getValue())) != null) {
                        r.path = fileUrl(lastSegment((String) e.getValue()));
                    }
                }
                if (r.path == null) {
                    records(state).remove(r);
                    return Reply.error(Reply.STATUS_ERROR, "心电文件不存在");
                }
            } else if (dataType == 20 || dataType == 30 || dataType == 40 || dataType == 50 || dataType == 60) {
                r = add(state, childId, MEASURE, createDate);
                r.data = data;
            } else {
                return Reply.error(Reply.STATUS_ERROR, "未知的数据类型: " + dataType);
            }
            r.dataType = dataType;
            return Reply.ok(String.valueOf(r.id));
        });

        routes.api("/member/hh/memberInfo.jhtml", req -> {
            BackendState.Account a = req.account();
            String key = "hhToken:" + a.id;
            Object token = store(state).computeIfAbsent(key, k -> UUID.randomUUID().toString().replace("-", ""));
            JSONObject o = new JSONObject(true);
            o.put("token", token);
            o.put("name", a.name);
            o.put("phone", a.mobile);
            return Reply.ok(o);
        });

        // report pages (RecordManager.REPORT_BASE_URL)
        routes.add(PAGE_HOST, Routes.API_BASE + "/member/service/report.jhtml", req -> {
            String sn = req.required("subject_sn");
            for (ArchiveRecord r : records(state)) {
                if (sn.equals(r.sn) && (JLBS.equals(r.kind) || TZBS.equals(r.kind))) {
                    return page(r.name, "<p>" + date(r.createDate) + "</p><p>" + esc(r.sn) + "</p>");
                }
            }
            return Reply.notFound("report " + sn);
        });
        routes.add(PAGE_HOST, Routes.API_BASE + "/member/service/zf_report.jhtml", req -> {
            String physiqueId = req.required("physique_id");
            for (ArchiveRecord r : records(state)) {
                if (ZFBS.equals(r.kind) && physiqueId.equals(r.sn)) {
                    return page(r.name, "<p>" + date(r.createDate) + "</p><p>" + esc(r.detail) + "</p>");
                }
            }
            return Reply.notFound("viscera report " + physiqueId);
        });
        routes.add(PAGE_HOST, Routes.API_BASE + "/member/service/history.jhtml", req -> {
            int childId = Integer.parseInt(req.required("memberChildId"));
            int dataType = Integer.parseInt(req.required("dataType"));
            StringBuilder rows = new StringBuilder("<ul>");
            for (ArchiveRecord r : recordsOf(state, childId)) {
                if (MEASURE.equals(r.kind) && r.dataType == dataType) {
                    rows.append("<li>").append(date(r.createDate)).append(" ").append(esc(measureName(r))).append("</li>");
                }
            }
            return page(typeName(MEASURE, dataType), rows.append("</ul>").toString());
        });
        routes.add(PAGE_HOST, Routes.API_BASE + "/member/service/reports.jhtml", req -> {
            int childId = Integer.parseInt(req.required("memberChildId"));
            int year = Integer.parseInt(req.required("year"));
            int quarter = Integer.parseInt(req.required("quarter"));
            StringBuilder rows = new StringBuilder("<ul>");
            for (ArchiveRecord r : recordsOf(state, childId)) {
                Calendar c = calendar(r.createDate);
                if (c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) / 3 + 1 == quarter) {
                    rows.append("<li>").append(date(r.createDate)).append(" ").append(esc(typeName(r.kind, r.dataType)))
                            .append(" ").append(esc(nameOf(r))).append("</li>");
                }
            }
            return page(year + " Q" + quarter, rows.append("</ul>").toString());
        });
    }

    // ---- requests

    /** The member child the request names; it must belong to the logged-in member. */
    private static int child(Request req) throws ReplyException {
        BackendState.Account a = req.account();
        int childId;
        try {
            childId = Integer.parseInt(req.required("memberChildId"));
        } catch (NumberFormatException e) {
            throw new ReplyException(Reply.error(Reply.STATUS_ERROR, "memberChildId 无效"));
        }
        if (a.child(childId) == null) {
            throw new ReplyException(Reply.error(Reply.STATUS_ERROR, "没有这个家庭成员"));
        }
        return childId;
    }

    private static int page(Request req) {
        try {
            return Math.max(1, Integer.parseInt(req.param("pageNumber")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The child's records, newest first. */
    static List<ArchiveRecord> recordsOf(BackendState state, int childId) {
        List<ArchiveRecord> list = new ArrayList<>();
        for (ArchiveRecord r : records(state)) {
            if (r.memberChildId == childId) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparingLong((ArchiveRecord r) -> r.createDate).thenComparingInt(r -> r.id).reversed());
        return list;
    }

    private static List<ArchiveRecord> only(List<ArchiveRecord> list, String kind) {
        List<ArchiveRecord> out = new ArrayList<>();
        for (ArchiveRecord r : list) {
            if (kind.equals(r.kind)) {
                out.add(r);
            }
        }
        return out;
    }

    private static List<ArchiveRecord> page(List<ArchiveRecord> list, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    // ---- files

    private static String saveFile(Routes routes, String name, byte[] bytes) {
        final BackendState state = routes.state();
        final String stored = state.nextId() + "_" + System.currentTimeMillis() + "_" + name;
        store(state).put("file:" + stored, bytes);
        routes.api(FILE_PATH + stored, req -> {
            byte[] b = file(state, stored);
            return b == null ? Reply.notFound(stored) : Reply.bytes(200, "application/octet-stream", b);
        });
        return fileUrl(stored);
    }

    static String fileUrl(String stored) {
        return "http://" + Routes.API_HOST + Routes.API_BASE + FILE_PATH + stored;
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    // ---- JSON shapes the app parses

    private static JSONObject subject(ArchiveRecord r) {
        JSONObject s = new JSONObject(true);
        s.put("name", r.name);
        s.put("subject_sn", r.sn);
        return s;
    }

    private static JSONArray reportList(List<ArchiveRecord> list) {
        JSONArray a = new JSONArray();
        for (ArchiveRecord r : list) {
            JSONObject o = new JSONObject(true);
            o.put("id", r.id);
            o.put("createTime", r.createDate);
            o.put("createDate", r.createDate);
            o.put("subject", subject(r));
            a.add(o);
        }
        return a;
    }

    private static JSONObject ecgJson(ArchiveRecord r) {
        JSONObject o = new JSONObject(true);
        o.put("id", r.id);
        o.put("createTime", r.createDate);
        o.put("createDate", r.createDate);
        o.put("heartRate", r.data.getIntValue("heartRate"));
        o.put("path", r.path);
        return o;
    }

    private static JSONArray ecgList(List<ArchiveRecord> list) {
        JSONArray a = new JSONArray();
        for (ArchiveRecord r : list) {
            a.add(ecgJson(r));
        }
        return a;
    }

    private static JSONObject caseJson(ArchiveRecord r) {
        JSONObject o = new JSONObject(true);
        o.put("createTime", r.createDate);
        o.put("doctorDept", r.detail);
        o.put("doctorName", r.data.getString("doctorName"));
        o.put("mainSuit", r.data.getString("mainSuit"));
        o.put("medicRecordId", r.data.getString("medicRecordId"));
        o.put("userToken", r.data.getString("userToken"));
        return o;
    }

    private static JSONObject uploadJson(ArchiveRecord r) {
        JSONObject o = new JSONObject(true);
        o.put("id", r.id);
        o.put("createTime", r.createDate);
        o.put("createDate", r.createDate);
        o.put("content", r.name);
        o.put("pictures", new JSONArray(new ArrayList<Object>(r.pictures)));
        o.put("custId", String.valueOf(r.memberChildId));
        return o;
    }

    private static JSONArray allList(List<ArchiveRecord> list) {
        JSONArray a = new JSONArray();
        for (ArchiveRecord r : list) {
            JSONObject o = new JSONObject(true);
            o.put("createTime", r.createDate);
            o.put("typeName", typeName(r.kind, r.dataType));
            o.put("name", UPLOAD.equals(r.kind) ? r.name : nameOf(r));
            o.put("link", linkOf(r));
            if (UPLOAD.equals(r.kind)) {
                o.put("memberHealthr", uploadJson(r));
            } else if (CASE.equals(r.kind)) {
                o.put("medicRecord", caseJson(r));
            }
            a.add(o);
        }
        return a;
    }

    /** The newest record of each kind the "new" filter shows, and the quarter of the newest record. */
    private static JSONObject newest(List<ArchiveRecord> mine) {
        JSONObject o = new JSONObject(true);
        for (ArchiveRecord r : mine) {
            String key;
            JSONObject v = new JSONObject(true);
            v.put("createTime", r.createDate);
            v.put("createDate", r.createDate);
            if (JLBS.equals(r.kind) || TZBS.equals(r.kind)) {
                key = r.kind;
                v.put("subject", subject(r));
            } else if (ZFBS.equals(r.kind)) {
                key = ZFBS;
                v.put("cert_name", r.name);
                v.put("icd_name_str", r.detail);
                v.put("cust_id", String.valueOf(r.memberChildId));
                v.put("physique_id", r.sn);
            } else if (ECG.equals(r.kind)) {
                key = "ecg";
                v = ecgJson(r);
            } else if (MEASURE.equals(r.kind) && r.dataType == 30) {
                key = "bloodPressure";
                v.put("highPressure", r.data.getString("highPressure"));
                v.put("lowPressure", r.data.getString("lowPressure"));
            } else if (MEASURE.equals(r.kind) && r.dataType == 40) {
                key = "bodyTemperature";
                v.put("temperature", measureValue(r));
            } else if (MEASURE.equals(r.kind) && r.dataType == 20) {
                key = "oxygen";
                String value = measureValue(r);
                double density = value.isEmpty() ? 0 : Double.parseDouble(value);
                v.put("density", density > 1 ? density / 100.0 : density);
            } else {
                continue;
            }
            if (!o.containsKey(key)) {
                o.put(key, v);
            }
        }
        if (!mine.isEmpty()) {
            Calendar c = calendar(mine.get(0).createDate);
            JSONObject report = new JSONObject(true);
            report.put("year", String.valueOf(c.get(Calendar.YEAR)));
            report.put("quarter", c.get(Calendar.MONTH) / 3 + 1);
            o.put("report", report);
        }
        return o;
    }

    /** The quarters in which the child has records, newest first. */
    private static JSONArray quarters(List<ArchiveRecord> mine) {
        JSONArray a = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (ArchiveRecord r : mine) {
            Calendar c = calendar(r.createDate);
            String key = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) / 3 + 1);
            if (!seen.contains(key)) {
                seen.add(key);
                JSONObject o = new JSONObject(true);
                o.put("year", String.valueOf(c.get(Calendar.YEAR)));
                o.put("quarter", c.get(Calendar.MONTH) / 3 + 1);
                a.add(o);
            }
        }
        return a;
    }

    /** The labels the archive tab matches its rows on. */
    static String typeName(String kind, int dataType) {
        switch (kind) {
            case JLBS:
                return "经络";
            case TZBS:
                return "体质";
            case ZFBS:
                return "脏腑";
            case ECG:
                return "心率";
            case UPLOAD:
                return "我的上传报告";
            case CASE:
                return "视频问诊";
            default:
                switch (dataType) {
                    case 20:
                        return "血氧";
                    case 30:
                        return "血压";
                    case 40:
                        return "体温";
                    case 50:
                        return "呼吸";
                    default:
                        return "血糖";
                }
        }
    }

    private static String nameOf(ArchiveRecord r) {
        if (ECG.equals(r.kind)) {
            return String.valueOf(r.data.getIntValue("heartRate"));
        }
        if (MEASURE.equals(r.kind)) {
            return measureName(r);
        }
        return r.name;
    }

    /** Blood pressure as "low-high" (the archive shows the part after '-' as the high value). */
    private static String measureName(ArchiveRecord r) {
        if (r.dataType == 30) {
            return r.data.getString("lowPressure") + "-" + r.data.getString("highPressure");
        }
        return measureValue(r);
    }

    /** The value of a one-value measurement: its first number in the order the app sent the fields, else its first numeric text. */
    private static String measureValue(ArchiveRecord r) {
        for (Object v : r.data.values()) {
            if (v instanceof Number) {
                return String.valueOf(v);
            }
        }
        for (Object v : r.data.values()) {
            if (v instanceof String && ((String) v).matches("[0-9.]+")) {
                return (String) v;
            }
        }
        return "";
    }

    private static String linkOf(ArchiveRecord r) {
        switch (r.kind) {
            case JLBS:
            case TZBS:
                return "/member/service/report.jhtml?subject_sn=" + r.sn;
            case ZFBS:
                return visceraLink(r);
            case ECG:
                return r.path;
            case MEASURE:
                return "/member/service/history.jhtml?memberChildId=" + r.memberChildId + "&dataType=" + r.dataType;
            default:
                return "";
        }
    }

    private static String visceraLink(ArchiveRecord r) {
        return "/member/service/zf_report.jhtml?cust_id=" + r.memberChildId + "&physique_id=" + r.sn + "&device=1";
    }

    // ---- pages

    static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
        return Reply.bytes(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private static String date(long millis) {
        return String.format("%tF %<tR", millis);
    }
}

// Backend replacement, measurements: the vital-sign hub's latest value of each
// measurement (RecordManager.oldgetRecordIndex) and the blood-sugar summary the hand-entry screen
// shows after an upload (/subject_report/findDate.jhtml). Both read what the app uploaded: the
// measurements themselves arrive at /member/checkedData/upload.jhtml and are kept by the archive
// part (ArchivesPart), where they also show in the archive tab.
package com.lorvanix.ky3h.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

public class MeasurePart implements BackendPart {

    /** Blood-sugar periods counted as fasting ("empty"); the others are after a meal ("full"). */
    static final List<String> FASTING = Arrays.asList("beforeDawn", "beforeBreakfast", "empty", "beforeDinner", "beforeSleep");

    @Override
    public void register(final Routes routes) {
        final BackendState state = routes.state();

        routes.api("/member/myreport/recordIndex.jhtml", req -> {
            int childId = child(req, "memberChildId");
            JSONArray list = new JSONArray();
            List<String> seen = new java.util.ArrayList<>();
            for (ArchivesPart.ArchiveRecord r : ArchivesPart.recordsOf(state, childId)) {
                String category = category(r);
                if (category == null || seen.contains(category)) {
                    continue;
                }
                seen.add(category);
                JSONObject o = new JSONObject(true);
                o.put("category", category);
                o.put("result", result(r));
                o.put("time", r.createDate);
                list.add(o);
            }
            return Reply.ok(list);
        });

        routes.api("/subject_report/findDate.jhtml", req -> {
            int childId = child(req, "mcId");
            JSONArray empty = new JSONArray();
            JSONArray full = new JSONArray();
            for (ArchivesPart.ArchiveRecord r : ArchivesPart.recordsOf(state, childId)) {
                if (!ArchivesPart.MEASURE.equals(r.kind) || r.dataType != 60) {
                    continue;
                }
                JSONObject o = new JSONObject(true);
                o.put("id", r.id);
                o.put("createDate", r.createDate);
                o.put("modifyDate", r.createDate);
                o.put("type", r.data.getString("type"));
                o.put("levels", r.data.getDoubleValue("levels"));
                o.put("isAbnormity", r.data.getBooleanValue("abnormity"));
                (FASTING.contains(r.data.getString("type")) ? empty : full).add(o);
            }
            JSONObject o = new JSONObject(true);
            o.put("type=empty", empty);
            o.put("type=full", full);
            return Reply.ok(o);
        });
    }

    /** The member child the request names; it must belong to the logged-in member. */
    private static int child(Request req, String param) throws ReplyException {
        BackendState.Account a = req.account();
        int childId;
        try {
            childId = Integer.parseInt(req.required(param));
        } catch (NumberFormatException e) {
            throw new ReplyException(Reply.error(Reply.STATUS_ERROR, param + " 无效"));
        }
        if (a.child(childId) == null) {
            throw new ReplyException(Reply.error(Reply.STATUS_ERROR, "没有这个家庭成员"));
        }
        return childId;
    }

    /** The hub's category of a record (the labels MeasureInfoActivity matches), null for other reports. */
    private static String category(ArchivesPart.ArchiveRecord r) {
        return ArchivesPart.ECG.equals(r.kind) || ArchivesPart.MEASURE.equals(r.kind)
                ? ArchivesPart.typeName(r.kind, r.dataType) : null;
    }

    private static String result(ArchivesPart.ArchiveRecord r) {
        JSONObject d = r.data;
        if (ArchivesPart.ECG.equals(r.kind)) {
            return d.getIntValue("heartRate") + "次/分";
        }
        switch (r.dataType) {
            case 20:
                return d.getString("saturate") + "%";
            case 30:
                return d.getString("highPressure") + "/" + d.getString("lowPressure") + "mmHg";
            case 40:
                return d.getString("temperature") + "℃";
            case 50:
                return d.getString("breath") + "次/分";
            default:
                return d.getString("levels") + "mmol/L";
        }
    }
}

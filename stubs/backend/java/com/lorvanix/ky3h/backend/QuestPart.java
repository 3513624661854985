// Backend replacement, questionnaires and diagnosis: the constitution questionnaire
// (TZBS) with its questions and answer options, the saved answers and the report scored from them,
// the voice recordings of the voice diagnosis, and the viscera identification's risk report page
// (healthcare.example).
//
// Store "quest": "reports" (QuestReport), "recordings" (Recording), "viscera" (VisceraReport).
// Each saved questionnaire report and viscera result is also put in the member child's health
// archive (ArchivesPart), which lists them and serves their pages.
package com.lorvanix.ky3h.backend;

import static com.lorvanix.ky3h.backend.ArchivesPart.esc;
import static com.lorvanix.ky3h.backend.ArchivesPart.page;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuestPart implements BackendPart {

    public static final String TZBS = "TZBS";
    static final String SUBJECT_NAME = "体质辨识报告";

    /** The nine constitutions of the questionnaire; the first (平和质) is the balanced one. */
    static final String[] CONSTITUTIONS = {"平和质", "气虚质", "阳虚质", "阴虚质", "痰湿质", "湿热质", "血瘀质",
            "气郁质", "特禀质"};

    /** The questions: section (classifyId), constitution (index into CONSTITUTIONS), text. */
    private static final Object[][] QUESTIONS = {
            {0, 0, "您精力充沛吗？"},
            {0, 0, "您能适应外界自然和社会环境的变化吗？"},
            {0, 1, "您容易疲乏吗？"},
            {0, 1, "您容易气短（呼吸短促，接不上气）吗？"},
            {0, 2, "您手脚发凉吗？"},
            {0, 2, "您胃脘部、背部或腰膝部怕冷吗？"},
            {1, 3, "您感到手脚心发热吗？"},
            {1, 3, "您皮肤或口唇干吗？"},
            {1, 4, "您感到胸闷或腹部胀满吗？"},
            {1, 4, "您感到身体沉重不轻松或不爽快吗？"},
            {2, 5, "您面部或鼻部有油腻感或者油亮发光吗？"},
            {2, 5, "您感到口苦或嘴里有异味吗？"},
            {2, 6, "您的皮肤在不知不觉中会出现青紫瘀斑（皮下出血）吗？"},
            {2, 6, "您两颧部有细微红丝吗？"},
            {3, 7, "您感到闷闷不乐、情绪低沉吗？"},
            {3, 7, "您容易精神紧张、焦虑不安吗？"},
            {3, 8, "您没有感冒时也会打喷嚏吗？"},
            {3, 8, "您容易过敏（对药物、食物、气味、花粉或在季节交替、气候变化时）吗？"},
    };

    /** The answer options every question shares: text and score 1 to 5. */
    private static final String[] ANSWERS = {"没有", "很少", "有时", "经常", "总是"};

    /** Question ids are 101.., answer option ids 1..5 (their score). */
    static final int QUESTION_ID_BASE = 101;

    /** A saved questionnaire: who answered, the answers and the constitution scores. */
    public static final class QuestReport {
        public int id;
        public int memberChildId;
        public String subjectSn;
        public String name;
        public long createDate;
        public final Map<Integer, Integer> answers = new LinkedHashMap<>();
        /** Transformed score (0-100) per constitution. */
        public final Map<String, Integer> scores = new LinkedHashMap<>();
        public String constitution;
    }

    public static final class Recording {
        public int id;
        public int memberChildId;
        public byte[] data;
    }

    public static final class VisceraReport {
        public int id;
        public String custId;
        public String symptomStr;
        public String icds;
        public int sex;
        public String risk;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> list(BackendState state, String key) {
        return (List<T>) state.store("quest").computeIfAbsent(key, k -> new CopyOnWriteArrayList<T>());
    }

    public static List<QuestReport> reports(BackendState state) {
        return list(state, "reports");
    }

    public static List<Recording> recordings(BackendState state) {
        return list(state, "recordings");
    }

    @Override
    public void register(Routes routes) {
        final BackendState state = routes.state();

        routes.api("/member/questionnaire/subject.jhtml", req -> {
            String categorySn = req.required("categorySn");
            if (!TZBS.equals(categorySn)) {
                return Reply.error(Reply.STATUS_ERROR, "没有该问卷：" + categorySn);
            }
            JSONObject subject = new JSONObject(true);
            subject.put("subject_sn", TZBS);
            subject.put("name", SUBJECT_NAME);
            JSONObject o = new JSONObject(true);
            o.put("subject", subject);
            o.put("questions", questionsJson());
            o.put("answers", answersJson());
            return Reply.ok(o);
        });

        routes.api("/member/questionnaire/saveAnswers.jhtml", req -> {
            BackendState.Account account = req.account();
            int childId = childOf(account, req.required("memberChildId"));
            if (!TZBS.equals(req.required("subjectSn"))) {
                return Reply.error(Reply.STATUS_ERROR, "没有该问卷");
            }
            Map<Integer, Integer> answers = parseAnswers(req.required("answers"));
            if (answers == null || answers.size() != QUESTIONS.length) {
                return Reply.error(Reply.STATUS_ERROR, "请回答全部问题");
            }
            QuestReport report = score(answers);
            report.id = state.nextId();
            report.memberChildId = childId;
            report.subjectSn = TZBS + "-" + report.id;
            report.createDate = System.currentTimeMillis();
            report.name = SUBJECT_NAME + "（" + report.constitution + "）";
            reports(state).add(report);
            ArchivesPart.addQuestionnaireReport(state, childId, TZBS, report.subjectSn, report.name);
            JSONObject subject = new JSONObject(true);
            subject.put("name", report.name);
            subject.put("subject_sn", report.subjectSn);
            JSONObject o = new JSONObject(true);
            o.put("id", report.id);
            o.put("createDate", report.createDate);
            o.put("subject", subject);
            return Reply.ok(o);
        });

        routes.api("/member/fileUpload/diagnosis.jhtml", req -> {
            BackendState.Account account = req.account();
            int childId = childOf(account, req.required("memberChildId"));
            byte[] data = req.files().get("file");
            if (data == null || data.length == 0) {
                return Reply.error(Reply.STATUS_ERROR, "没有收到录音文件");
            }
            Recording r = new Recording();
            r.id = state.nextId();
            r.memberChildId = childId;
            r.data = data;
            recordings(state).add(r);
            return Reply.ok("WY" + r.id);
        });

        routes.add("healthcare.example", "/healthlm/member/service/fxpgReport.jhtml", req -> {
            VisceraReport r = new VisceraReport();
            r.id = state.nextId();
            r.custId = req.required("cust_id");
            r.symptomStr = req.param("symptomStr");
            r.icds = req.param("icds");
            r.sex = Integer.parseInt(req.required("sex"));
            int diseases = Integer.parseInt(req.required("disNum"));
            double weight = 0;
            if (r.symptomStr != null) {
                for (String s : r.symptomStr.split(",")) {
                    weight += Double.parseDouble(s.substring(s.indexOf('-') + 1));
                }
            }
            double total = weight + (r.icds == null ? 0 : r.icds.split(",").length);
            r.risk = total >= 6 ? "高" : total >= 3 ? "中" : "低";
            list(state, "viscera").add(r);
            ArchivesPart.addVisceraResult(state, Integer.parseInt(r.custId), "ZF" + r.id,
                    "脏腑辨识（风险" + r.risk + "）", r.icds == null ? "" : r.icds);
            return page("脏腑辨识报告", "<p>性别：" + (r.sex == 0 ? "男" : "女") + "</p>"
                    + "<p>症状：" + esc(r.symptomStr) + "（" + req.required("zxNum") + " 项）</p>"
                    + "<p>疾病：" + esc(r.icds) + "（" + diseases + " 项）</p>"
                    + "<p>风险等级：" + r.risk + "</p>");
        });
    }

    private static int childOf(BackendState.Account account, String childId) throws ReplyException {
        BackendState.Child child;
        try {
            child = account.child(Integer.parseInt(childId));
        } catch (NumberFormatException e) {
            child = null;
        }
        if (child == null) {
            throw new ReplyException(Reply.error(Reply.STATUS_ERROR, "没有该成员"));
        }
        return child.id;
    }

    private static JSONArray questionsJson() {
        JSONArray list = new JSONArray();
        int[] orders = new int[4];
        for (int i = 0; i < QUESTIONS.length; i++) {
            int section = (Integer) QUESTIONS[i][0];
            JSONObject q = new JSONObject(true);
            q.put("id", QUESTION_ID_BASE + i);
            q.put("content", QUESTIONS[i][2]);
            q.put("classifyId", section);
            q.put("orders", ++orders[section]);
            list.add(q);
        }
        return list;
    }

    private static JSONArray answersJson() {
        JSONArray list = new JSONArray();
        for (int i = 0; i < ANSWERS.length; i++) {
            JSONObject a = new JSONObject(true);
            a.put("id", i + 1);
            a.put("content", ANSWERS[i]);
            a.put("score", i + 1);
            a.put("orders", i + 1);
            list.add(a);
        }
        return list;
    }

    /** "questionId-answerId,..." with known ids only; null if malformed. */
    static Map<Integer, Integer> parseAnswers(String text) {
        Map<Integer, Integer> answers = new LinkedHashMap<>();
        for (String pair : text.split(",")) {
            String[] p = pair.split("-");
            if (p.length != 2) {
                return null;
            }
            try {
                int question = Integer.parseInt(p[0].trim());
                int answer = Integer.parseInt(p[1].trim());
                if (question < QUESTION_ID_BASE || question >= QUESTION_ID_BASE + QUESTIONS.length
                        || answer < 1 || answer > ANSWERS.length) {
                    return null;
                }
                answers.put(question, answer);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return answers;
    }

    /**
     * Scores each constitution: (raw - items) / (items * 4) * 100. The constitution is the highest
     * of the eight unbalanced ones when it reaches 40, else 平和质.
     */
    static QuestReport score(Map<Integer, Integer> answers) {
        int[] raw = new int[CONSTITUTIONS.length];
        int[] items = new int[CONSTITUTIONS.length];
        for (Map.Entry<Integer, Integer> e : answers.entrySet()) {
            int type = (Integer) QUESTIONS[e.getKey() - QUESTION_ID_BASE][1];
            raw[type] += e.getValue();
            items[type]++;
        }
        QuestReport report = new QuestReport();
        report.answers.putAll(answers);
        String best = CONSTITUTIONS[0];
        int bestScore = 39;
        for (int t = 0; t < CONSTITUTIONS.length; t++) {
            int score = items[t] == 0 ? 0 : (raw[t] - items[t]) * 100 / (items[t] * 4);
            report.scores.put(CONSTITUTIONS[t], score);
            if (t > 0 && score > bestScore) {
                best = CONSTITUTIONS[t];
                bestScore = score;
            }
        }
        report.constitution = best;
        return report;
    }
}

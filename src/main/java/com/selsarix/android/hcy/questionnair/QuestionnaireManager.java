package com.selsarix.android.hcy.questionnair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.selsarix.android.hcy.report.Report;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Questionnaires (e.g. "TZBS", the constitution questionnaire): loads one with its questions and
 * default answer options, keeps the loaded questions (the screen sets their answers), and sends
 * the answers, which the server turns into a report.
 */
public class QuestionnaireManager {

    private String subjectSn;
    private List<Question> questions = new ArrayList<>();
    private List<Answer> defaultAnswers = new ArrayList<>();
    private Result result;

    /** Answers with the questionnaire's questions (List&lt;Question&gt;). */
    public void getQuestionnaires(String categorySn, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("categorySn", categorySn);
        HcyHttpClient.submit(HcyHttpClient.METHOD_GET, "/member/questionnaire/subject.jhtml", params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        JSONObject json = JSON.parseObject(content);
                        subjectSn = json.getJSONObject("subject").getString("subject_sn");
                        questions = JSON.parseArray(json.getString("questions"), Question.class);
                        defaultAnswers = JSON.parseArray(json.getString("answers"), Answer.class);
                        return questions;
                    }
                });
    }

    /** The options of questions that have none of their own. */
    public List<Answer> getDefaultAnswers() {
        return defaultAnswers;
    }

    /** Collects the answers set on the loaded questions so far. */
    public Result getResult(String categorySn) {
        result = new Result(categorySn, subjectSn);
        for (Question question : questions) {
            if (question.getAnswer() != null) {
                result.getAnswers().put(question.getId(), question.getAnswer().getId());
            }
        }
        return result;
    }

    /** Saves the collected answers for the chosen member child; answers with the Report. */
    public void saveAnswersAndGetReport(String subjectSn, AbstractDefaultHttpHandlerCallback callback) {
        StringBuilder answers = new StringBuilder();
        for (Map.Entry<Integer, Integer> entry : result.getAnswers().entrySet()) {
            if (answers.length() > 0) {
                answers.append(',');
            }
            answers.append(entry.getKey()).append('-').append(entry.getValue());
        }
        RequestParams params = new RequestParams();
        params.put("subjectSn", subjectSn);
        params.put("answers", answers.toString());
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_POST, "/member/questionnaire/saveAnswers.jhtml", params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        return JSON.parseObject(content, Report.class);
                    }
                }, "memberChildId", callback.getContext());
    }
}

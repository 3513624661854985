package com.selsarix.android.hcy.questionnair;

import java.util.List;

/**
 * A questionnaire question. classifyId is its section (0 to 3), orders its place in the section;
 * answers are its own options (null: the questionnaire's default options). The screen keeps the
 * chosen option (answer, answer_int 1-based), the shown number and whether a section starts here.
 */
public class Question implements Comparable<Question> {

    private int id;
    private String content;
    private int classifyId;
    private int orders;
    private List<Answer> answers;

    private Answer answer;
    private int answer_int;
    private int number_ui;
    private boolean chang_bufen;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public int getAnswer_int() {
        return answer_int;
    }

    public void setAnswer_int(int answer_int) {
        this.answer_int = answer_int;
    }

    public int getNumber_ui() {
        return number_ui;
    }

    public void setNumber_ui(int number_ui) {
        this.number_ui = number_ui;
    }

    public boolean isChang_bufen() {
        return chang_bufen;
    }

    public void setChang_bufen(boolean chang_bufen) {
        this.chang_bufen = chang_bufen;
    }

    @Override
    public int compareTo(Question another) {
        return Integer.compare(orders, another.orders);
    }
}

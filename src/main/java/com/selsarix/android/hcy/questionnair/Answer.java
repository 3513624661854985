/*
 * JSON bean for one answer option. Only orders decides sorting; id and score play no part in it.
 */
package com.selsarix.android.hcy.questionnair;

/**
 * An answer option of a question: its text and score; options sort by their order.
 */
public class Answer implements Comparable<Answer> {

    private int id;
    private String content;
    private int score;
    private int orders;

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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    @Override
    public int compareTo(Answer another) {
        // Ascending, so an option with orders 1 comes before one with orders 3; Integer.compare
        // avoids the overflow that subtracting could cause.
        return Integer.compare(orders, another.orders);
    }
}

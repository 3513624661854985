package com.selsarix.hcyandroid.bean;

import java.io.Serializable;

/**
 * 和畅提醒中的一条任务（/member/new_ins/newTips.jhtml 的 todolist 项）。
 * type: yizhan/yiting/yidai/yitui/yishuo/yixie/yidian（旧接口还有 zfbs/jlbs/tzbs）。
 */
public class Task implements Serializable {

    private int id;
    private String type;
    private String advice;
    /**
     * Primitive, so a missing key reads as false (not done).
     */
    private boolean done;
    /**
     * A boxed Long, unlike the primitive fields, so it stays null when the server omits it;
     * unboxing that null into a long throws NullPointerException.
     */
    private Long modifyDate;
    private Subject subject;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public Long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }
}

/*
 * Mutable bean of a number and a name, each with a getter and setter.
 */
package com.selsarix.hcyphone.bean;

/**
 * 鸿彩宝/和畅服务包的当前状态（/member/new_ins/current.jhtml）。num 111 表示还没有服务包，
 * 未收到数据时就是这个状态。
 */
public class NewInsBean {

    /**
     * Because of these defaults, a fresh bean reads num 111 and name "" rather than 0 and null.
     */
    private int num = 111;
    private String name = "";

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

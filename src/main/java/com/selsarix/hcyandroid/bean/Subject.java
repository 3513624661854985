/*
 * A one-field holder that fastjson fills from the nested subject object of a Task; the name is the
 * only value it carries.
 */
package com.selsarix.hcyandroid.bean;

import java.io.Serializable;

/**
 * 任务所属的方案（运动处方名称、五音种类等），随任务一起由服务器返回。
 */
public class Subject implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

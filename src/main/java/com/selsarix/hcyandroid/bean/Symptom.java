package com.selsarix.hcyandroid.bean;

import java.io.Serializable;

/**
 * One entry of the symptom table (VisceraUtil): id, body region, category, name, a 0/1/2 level,
 * pinyin code and description. dregree is the degree the user chose for it (the label of the
 * degree dialog), empty while it is not chosen.
 */
public class Symptom implements Serializable {

    private int id;
    private String caption;
    private String sortname;
    private String vice;
    private int degree;
    private String symptomCode;
    private String description;
    private String dregree = "";

    public Symptom(int id, String caption, String sortname, String vice, int degree, String symptomCode,
                   String description) {
        this.id = id;
        this.caption = caption;
        this.sortname = sortname;
        this.vice = vice;
        this.degree = degree;
        this.symptomCode = symptomCode;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getCaption() {
        return caption;
    }

    public String getSortname() {
        return sortname;
    }

    public String getVice() {
        return vice;
    }

    public String getDescription() {
        return description;
    }

    public String getDregree() {
        return dregree;
    }

    public void setDregree(String dregree) {
        this.dregree = dregree;
    }
}

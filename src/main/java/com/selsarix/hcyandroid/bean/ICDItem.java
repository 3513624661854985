package com.selsarix.hcyandroid.bean;

import java.io.Serializable;

/**
 * A disease found in the ICD10 table: name and alias (from "name_alias"), the ICD code (MICD),
 * its statistics code (MTJI) and the sex it applies to; choosed marks it as picked.
 */
public class ICDItem implements Serializable {

    private String name;
    private String alias;
    private String micd;
    private String mtji;
    private int sex;
    private boolean choosed;

    public ICDItem(String name, String alias, String micd, String mtji, int sex) {
        this.name = name;
        this.alias = alias;
        this.micd = micd;
        this.mtji = mtji;
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getMicd() {
        return micd;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}

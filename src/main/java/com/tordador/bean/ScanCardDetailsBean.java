package com.tordador.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A card as the server describes it before it is bound: its code, name, description and the
 * services it holds (ScanCardDetailsActivity's "detailsBean").
 */
public class ScanCardDetailsBean implements Serializable {
    private String code;
    private String name;
    private String description;
    private List<LmMdServiceAttrBean> lmMdServiceAttr;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<LmMdServiceAttrBean> getLmMdServiceAttr() {
        return lmMdServiceAttr;
    }

    public void setLmMdServiceAttr(List<LmMdServiceAttrBean> lmMdServiceAttr) {
        this.lmMdServiceAttr = lmMdServiceAttr;
    }

    @Override
    public String toString() {
        return "ScanCardDetailsBean{code=" + code + ", name=" + name + ", services=" + lmMdServiceAttr + "}";
    }

    /**
     * One service of the card and how many times it can still be used.
     */
    public static class LmMdServiceAttrBean implements Serializable {
        private String name;
        private int num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public String toString() {
            return name + "x" + num;
        }
    }
}

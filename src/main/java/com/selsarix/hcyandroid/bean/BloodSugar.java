/*
 * Holds one blood-sugar record the server returns. It is set only through the constructor and
 * every field is boxed, so any of them may be null.
 */
package com.selsarix.hcyandroid.bean;

/**
 * 服务器保存的一条血糖记录（血糖汇总 /subject_report/findDate.jhtml 中的一项）。
 */
public class BloodSugar {

    private Integer id;
    private Long createDate;
    private Long modifyDate;
    private String type;
    private Double levels;
    private Boolean abnormity;

    public BloodSugar(Integer id, Long createDate, Long modifyDate, String type, Double levels, Boolean abnormity) {
        this.id = id;
        this.createDate = createDate;
        this.modifyDate = modifyDate;
        this.type = type;
        this.levels = levels;
        this.abnormity = abnormity;
    }

    public boolean isAbnormity() {
        // A null abnormity counts as normal. The null check keeps unboxing from throwing, so both
        // false and missing give false.
        return abnormity != null && abnormity;
    }
}

package com.selsarix.database;

/**
 * A row of the ICD10 table (assets/ICD10.db): content and content_en hold "name_alias", SEX the
 * sex the disease applies to (0 both, 1 women, 2 men), MICD the ICD-10 code, MTJI its category.
 */
public class ICD10 {

    private Long id;
    private String content;
    private String content_en;
    private int SEX;
    private String MICD;
    private String MTJI;

    public ICD10() {
    }

    public ICD10(Long id, String content, String content_en, int SEX, String MICD, String MTJI) {
        this.id = id;
        this.content = content;
        this.content_en = content_en;
        this.SEX = SEX;
        this.MICD = MICD;
        this.MTJI = MTJI;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_en() {
        return content_en;
    }

    public void setContent_en(String content_en) {
        this.content_en = content_en;
    }

    public int getSEX() {
        return SEX;
    }

    public void setSEX(int SEX) {
        this.SEX = SEX;
    }

    public String getMICD() {
        return MICD;
    }

    public void setMICD(String MICD) {
        this.MICD = MICD;
    }

    public String getMTJI() {
        return MTJI;
    }

    public void setMTJI(String MTJI) {
        this.MTJI = MTJI;
    }
}

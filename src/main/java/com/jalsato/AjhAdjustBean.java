/*
 * Plain data holder for one adjust button, with a getter and setter per field and no checks of its
 * own.
 */
package com.jalsato;

/**
 * 调节按钮：名称、指令（编码形式）、图片、状态
 */
public class AjhAdjustBean {
    private String name;
    /**
     * Stored exactly as set; nothing here encodes or decodes it.
     */
    private String command;
    /**
     * Any int is accepted; nothing here checks that it names an existing image.
     */
    private int imageid;
    private int statu;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }
}

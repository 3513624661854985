package com.selsarix.hcyandroid.bean;

/**
 * The answer of the version check (/versions_update/updateVersion.jhtml): whether a newer version
 * is there, whether it must be installed, what it changes and where to download it.
 */
public class Version {
    private boolean isUpdate;
    private boolean enforcement;
    private String releaseContent;
    private String downurl;

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isEnforcement() {
        return enforcement;
    }

    public void setEnforcement(boolean enforcement) {
        this.enforcement = enforcement;
    }

    public String getReleaseContent() {
        return releaseContent;
    }

    public void setReleaseContent(String releaseContent) {
        this.releaseContent = releaseContent;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }
}

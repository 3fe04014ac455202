package com.zeus.policy.impl.privacy;

/**
 * Holds the values the privacy dialog is built from: user-agreement and privacy URLs for adults
 * and children, a company name, and whether to show a cancel button. Values come in through
 * setters, and toString prints every field.
 */
public class PrivacyPolicyInfo {

    private String title;
    private String content;
    private String userProtocolUrl;
    private String privacyPolicyUrl;
    private String childUserProtocolUrl;
    private String childPrivacyPolicyUrl;
    private String companyName;
    /**
     * Defaults to false; showPrivacyPolicyDialog also sets it to false explicitly.
     */
    private boolean showCancel;

    public void setChildPrivacyPolicyUrl(String childPrivacyPolicyUrl) {
        this.childPrivacyPolicyUrl = childPrivacyPolicyUrl;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setChildUserProtocolUrl(String childUserProtocolUrl) {
        this.childUserProtocolUrl = childUserProtocolUrl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    @Override
    public String toString() {
        return "PrivacyPolicyInfo{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", userProtocolUrl='" + userProtocolUrl + '\'' +
                ", privacyPolicyUrl='" + privacyPolicyUrl + '\'' +
                ", childUserProtocolUrl='" + childUserProtocolUrl + '\'' +
                ", childPrivacyPolicyUrl='" + childPrivacyPolicyUrl + '\'' +
                ", companyName='" + companyName + '\'' +
                ", showCancel=" + showCancel +
                '}';
    }
}

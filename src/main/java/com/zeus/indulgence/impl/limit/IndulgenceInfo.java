/*
 * Parcelable value object holding what the limit dialog shows: body text, whether to offer
 * certification and update info, whether the game must exit, a notice link and two tip strings.
 * ShowDialogTask puts it in an Intent extra, so writeToParcel and the Parcel constructor must
 * handle the fields in the same order. Several setters are aliases. setRealNameRequired writes
 * showCertification, setNoticeEnabled writes showUpdateInfo, setCancelable stores the inverse in
 * exitGame, and setRealNameTips writes tips2.
 */
package com.zeus.indulgence.impl.limit;

import android.os.Parcel;
import android.os.Parcelable;

public class IndulgenceInfo implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<IndulgenceInfo> CREATOR = new IndulgenceInfoCreator();

    private String content;
    private boolean showCertification;
    private boolean showUpdateInfo;
    private boolean exitGame;
    private String noticeUrl;
    private String tips1;
    private String tips2;

    public IndulgenceInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: one string, three flag bytes,
     * then three strings. Any nonzero byte reads as true.
     */
    protected IndulgenceInfo(Parcel in) {
        content = in.readString();
        showCertification = in.readByte() != 0;
        showUpdateInfo = in.readByte() != 0;
        exitGame = in.readByte() != 0;
        noticeUrl = in.readString();
        tips1 = in.readString();
        tips2 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        // Each boolean is written as one byte, 1 or 0, which matches the constructor's comparison
        // with zero.
        dest.writeByte(showCertification ? (byte) 1 : (byte) 0);
        dest.writeByte(showUpdateInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(exitGame ? (byte) 1 : (byte) 0);
        dest.writeString(noticeUrl);
        dest.writeString(tips1);
        dest.writeString(tips2);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShowCertification() {
        return showCertification;
    }

    public void setShowCertification(boolean showCertification) {
        this.showCertification = showCertification;
    }

    public boolean isShowUpdateInfo() {
        return showUpdateInfo;
    }

    public void setShowUpdateInfo(boolean showUpdateInfo) {
        this.showUpdateInfo = showUpdateInfo;
    }

    public boolean isExitGame() {
        return exitGame;
    }

    public void setExitGame(boolean exitGame) {
        this.exitGame = exitGame;
    }

    public void setRealNameRequired(boolean realNameRequired) {
        this.showCertification = realNameRequired;
    }

    public void setNoticeEnabled(boolean noticeEnabled) {
        this.showUpdateInfo = noticeEnabled;
    }

    /**
     * The mapping is inverted: setCancelable(true) gives exitGame=false, and setCancelable(false)
     * gives exitGame=true.
     */
    public void setCancelable(boolean cancelable) {
        this.exitGame = !cancelable;
    }

    public void setRealNameTips(String realNameTips) {
        this.tips2 = realNameTips;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getTips1() {
        return tips1;
    }

    public String getTips2() {
        return tips2;
    }

    public void setTips2(String tips2) {
        this.tips2 = tips2;
    }

    @Override
    public String toString() {
        return "IndulgenceInfo{" +
                "content='" + content + '\'' +
                ", showCertification=" + showCertification +
                ", showUpdateInfo=" + showUpdateInfo +
                ", exitGame=" + exitGame +
                ", noticeUrl='" + noticeUrl + '\'' +
                ", tips1='" + tips1 + '\'' +
                ", tips2='" + tips2 + '\'' +
                '}';
    }
}

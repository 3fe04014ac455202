/*
 * Plain holder for one update offer, filled by UpdateCheckCallback and read by UpdateManager. It
 * implements Parcelable by writing all twelve fields in a fixed order and reading them back in
 * that same order, so the two lists must stay in step.
 */
package com.zeus.core.impl.update;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateInfo implements Parcelable {

    /**
     * Must be non-empty for handleUpdateInfo to post the dialog.
     */
    private String appKey;

    private String channel;

    private String appName;

    /**
     * Must equal the running app's package name, or handleUpdateInfo ignores the update.
     */
    private String packageName;

    private String downloadUrl;

    /**
     * Holds the server text at first; handleUpdateInfo replaces it with a block holding the app
     * name, version and size, followed by that text.
     */
    private String updateDesc;

    /**
     * When true, the update dialog is not closed after a store launch or finished download, and
     * prompt throttling is skipped.
     */
    private boolean forceUpgrade;

    /**
     * handleUpdateInfo acts only when this is strictly greater than the installed version code.
     */
    private int versionCode;

    private String versionName;

    /**
     * Compared case-insensitively with AppUtils.getSign for the running app; a difference drops
     * the update only when both values are non-empty.
     */
    private String apkSign;

    private String apkMd5;

    /**
     * Byte count taken from the response's "length" and shown in MB; for example, 5242880 gives
     * 5.00.
     */
    private long fileSize;

    public String getApkMd5() {
        return apkMd5;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public String getApkSign() {
        return apkSign;
    }

    public void setApkSign(String apkSign) {
        this.apkSign = apkSign;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "appKey='" + appKey + '\'' +
                ", channel='" + channel + '\'' +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", updateDesc='" + updateDesc + '\'' +
                ", forceUpgrade=" + forceUpgrade +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", apkSign='" + apkSign + '\'' +
                ", apkMd5='" + apkMd5 + '\'' +
                ", fileSize=" + fileSize +
                '}';
    }

    public UpdateInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appKey);
        dest.writeString(this.channel);
        dest.writeString(this.appName);
        dest.writeString(this.packageName);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.updateDesc);
        // The flag travels as byte 1 or 0; the reading constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.forceUpgrade ? (byte) 1 : (byte) 0);
        dest.writeInt(this.versionCode);
        dest.writeString(this.versionName);
        dest.writeString(this.apkSign);
        dest.writeString(this.apkMd5);
        dest.writeLong(this.fileSize);
    }

    /**
     * Reads must follow the exact write order of writeToParcel; adding or moving a field in only
     * one of them shifts every later value.
     */
    protected UpdateInfo(Parcel in) {
        this.appKey = in.readString();
        this.channel = in.readString();
        this.appName = in.readString();
        this.packageName = in.readString();
        this.downloadUrl = in.readString();
        this.updateDesc = in.readString();
        this.forceUpgrade = in.readByte() != 0;
        this.versionCode = in.readInt();
        this.versionName = in.readString();
        this.apkSign = in.readString();
        this.apkMd5 = in.readString();
        this.fileSize = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<UpdateInfo> CREATOR = new Creator<UpdateInfo>() {
        @Override
        public UpdateInfo createFromParcel(Parcel source) {
            return new UpdateInfo(source);
        }

        @Override
        public UpdateInfo[] newArray(int size) {
            return new UpdateInfo[size];
        }
    };
}

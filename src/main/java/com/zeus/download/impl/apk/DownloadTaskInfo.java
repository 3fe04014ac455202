/*
 * Parcelable holder for one APK download: app key, display name, package name, download URL, an
 * optional icon bitmap and an optional MD5. download fills it through setters, and it is passed to
 * install notifications and download tasks. writeToParcel and the Parcel constructor must use the
 * same field order.
 */
package com.zeus.download.impl.apk;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class DownloadTaskInfo implements Parcelable {
    private String appKey;
    private String appName;
    private String packageName;
    private String downloadUrl;
    /**
     * May stay null when no icon could be loaded; writeParcelable and readParcelable handle null.
     */
    private Bitmap iconBitmap;
    private String apkMd5;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one without the other
     * misaligns every later field.
     */
    protected DownloadTaskInfo(Parcel in) {
        appKey = in.readString();
        appName = in.readString();
        packageName = in.readString();
        downloadUrl = in.readString();
        iconBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        apkMd5 = in.readString();
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<DownloadTaskInfo> CREATOR = new DownloadTaskInfoCreator();

    public DownloadTaskInfo() {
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

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public void setPackageName(String pkgName) {
        this.packageName = pkgName;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        // The label reads "FileInfo", and the bitmap is shown by its default toString.
        return "FileInfo{" +
                "appKey='" + appKey + '\'' +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", iconBitmap=" + iconBitmap +
                ", apkMd5='" + apkMd5 + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appKey);
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeString(downloadUrl);
        // Flags are passed through so the bitmap is written under the caller's parcel flags.
        dest.writeParcelable(iconBitmap, flags);
        dest.writeString(apkMd5);
    }
}

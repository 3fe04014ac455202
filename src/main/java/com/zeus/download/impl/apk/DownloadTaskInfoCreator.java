/*
 * Rebuilds a DownloadTaskInfo from a Parcel by handing the Parcel to its constructor, and
 * allocates empty task arrays of the requested size.
 */
package com.zeus.download.impl.apk;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadTaskInfoCreator implements Parcelable.Creator<DownloadTaskInfo> {
    @Override
    public DownloadTaskInfo createFromParcel(Parcel in) {
        return new DownloadTaskInfo(in);
    }

    @Override
    public DownloadTaskInfo[] newArray(int size) {
        return new DownloadTaskInfo[size];
    }
}

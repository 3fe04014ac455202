/*
 * Parcelable.Creator behind IndulgenceInfo.CREATOR. createFromParcel delegates to the protected
 * Parcel constructor, and newArray allocates an array of the given size with null entries.
 */
package com.zeus.indulgence.impl.limit;

import android.os.Parcel;
import android.os.Parcelable;

final class IndulgenceInfoCreator implements Parcelable.Creator<IndulgenceInfo>{

    @Override
    public IndulgenceInfo createFromParcel(Parcel source) {
        return new IndulgenceInfo(source);
    }

    @Override
    public IndulgenceInfo[] newArray(int size) {
        return new IndulgenceInfo[size];
    }
}

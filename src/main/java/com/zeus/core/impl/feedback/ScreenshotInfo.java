/*
 * Holder for one screenshot entry: a bitmap or drawable resource id to show, a name and path, and
 * a showDelete flag that separates picked images from the add tile.
 */
package com.zeus.core.impl.feedback;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class ScreenshotInfo {

    public Bitmap bitmap;

    public String name;

    public String path;

    public int resourceId;

    public boolean showDelete;

    /**
     * Equality is by path alone; an entry whose argument has an empty or null path equals nothing
     * but itself, and list.contains and the placeholder check depend on this.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        boolean isEqual = false;
        if (obj instanceof ScreenshotInfo) {
            String filePath = ((ScreenshotInfo) obj).path;
            if (!TextUtils.isEmpty(filePath)) {
                if (filePath.equals(this.path)) {
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }

    @Override
    public String toString() {
        return "ScreenshotInfo{" +
                "bitmap=" + bitmap +
                ", resourceId=" + resourceId +
                ", showDelete=" + showDelete +
                '}';
    }
}

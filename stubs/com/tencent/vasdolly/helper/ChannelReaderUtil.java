// Stand-in for Tencent VasDolly's com.tencent.vasdolly.helper.ChannelReaderUtil: reads the channel written into
// the installed APK (V1 scheme: the zip comment of the APK file); null when there is none.
package com.tencent.vasdolly.helper;

import android.content.Context;
import android.text.TextUtils;

import java.util.zip.ZipFile;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return TextUtils.isEmpty(comment) ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }
}

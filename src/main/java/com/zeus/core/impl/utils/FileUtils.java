package com.zeus.core.impl.utils;

import android.content.Context;

import com.zeus.log.api.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class FileUtils {
    private static final String TAG = "com.zeus.core.impl.utils.FileUtils";

    /**
     * 读取assets文本文件（去首尾空白），不存在返回null
     */
    public static String parseAssetsFile(Context context, String fileName) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString().trim();
        } catch (Exception e) {
            LogUtils.w(TAG, "[parseAssetsFile] " + fileName + " " + e.getMessage());
            return null;
        } finally {
            IoUtils.close(reader);
        }
    }

    /**
     * 读取assets中key=value格式配置，忽略空行和#注释行
     */
    public static Map<String, String> parseAssetsKeyValueConfigFile(Context context, String fileName) {
        Map<String, String> map = new HashMap<>();
        String content = parseAssetsFile(context, fileName);
        if (content != null) {
            for (String line : content.split("\n")) {
                line = line.trim();
                int index = line.indexOf('=');
                if (line.isEmpty() || line.startsWith("#") || index <= 0) {
                    continue;
                }
                map.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
            }
        }
        return map;
    }
}

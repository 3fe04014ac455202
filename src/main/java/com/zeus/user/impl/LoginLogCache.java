/*
 * Static in-memory log of login messages shared across the process; entries accumulate until
 * clear() is called.
 */
package com.zeus.user.impl;

import com.zeus.core.impl.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginLogCache {
    private static List<String> entries = new ArrayList<>(); // 日志记录

    // 清空缓存
    public static void clear() {
        if (entries != null){
            entries.clear();
        }
    }

    // 添加内容
    public static void addEntry(String content) {
        // Null content is dropped; otherwise the entry is the formatted current time, a colon, a
        // newline, then the content.
        if (entries != null && content != null){
            String date = DateUtils.getDateStringOfYearMonthDayHourMinuteMillis(System.currentTimeMillis());
            entries.add(date + ":\n" + content);
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later additions and clears.
     */
    public static List<String> getEntries() {
        return entries;
    }
}

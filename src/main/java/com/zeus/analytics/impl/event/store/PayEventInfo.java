/*
 * Holds a stored payment event as a single string, together with a query count, an id and an
 * update timestamp. toContentValues produces the event_info, query_count and timestamp columns and
 * leaves the id out, while toString renders all four fields for logs.
 */
package com.zeus.analytics.impl.event.store;

import android.content.ContentValues;

public class PayEventInfo {

    /**
     * id
     */
    private int id;
    /**
     * 事件信息
     */
    private String eventInfo;
    /**
     * 查询次数
     */
    private int queryCount;
    /**
     * 数据更新时间
     */
    private long timestamp;

    public String getEventInfo() {
        return eventInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEventInfo(String eventInfo) {
        this.eventInfo = eventInfo;
    }

    public int getId() {
        return id;
    }

    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
    }

    public int getQueryCount() {
        return queryCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The values reflect the fields at call time, so a caller that raises the query count must set
     * it before converting.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("event_info", eventInfo);
        values.put("query_count", queryCount);
        // A zero timestamp is replaced by the current time and kept, so a record converted twice
        // keeps its first stamp until setTimestamp is called again.
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }

    @Override
    public String toString() {
        return "PayEventModel{" +
                "id=" + id +
                ", eventInfo='" + eventInfo + '\'' +
                ", queryCount=" + queryCount +
                ", timestamp=" + timestamp +
                '}';
    }
}

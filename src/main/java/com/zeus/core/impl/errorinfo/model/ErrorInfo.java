/*
 * Holds one error_info row in memory and turns it into column values for an insert, using the same
 * value and timestamp column names as the table created by the database helper.
 */
package com.zeus.core.impl.errorinfo.model;

import android.content.ContentValues;

public class ErrorInfo {
    private int id;
    private String value;
    private long timestamp;

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getId() {
        return this.id;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * The id is left out so the database assigns it. A zero timestamp is replaced with the current
     * time and written back to the field, so later calls and toString show that same time.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("value", this.value);
        if (this.timestamp == 0) {
            this.timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", Long.valueOf(this.timestamp));
        return values;
    }

    public String toString() {
        return "ErrorInfoModel{id=" + this.id + ", value='" + this.value + "', timestamp=" + this.timestamp + '}';
    }
}

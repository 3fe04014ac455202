/*
 * Holds one level's record: a level id, a scene that starts as an empty string, an accumulated
 * count, a state code, an id and an update timestamp. toContentValues converts it into column
 * values for storage, and toString renders it for logs. The id is kept out of the column values.
 */
package com.zeus.analytics.impl.event.store;

import android.content.ContentValues;

public class LevelInfo {
    /**
     * id
     */
    private int id;
    /**
     * 关卡id
     */
    private String levelId;
    /**
     * 关卡场景
     */
    private String scene = "";
    /**
     * 关卡累计次数
     */
    private int levelCount;
    /**
     * 关卡状态
     */
    private int levelState;

    /**
     * 数据更新时间
     */
    private long timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    public int getLevelState() {
        return levelState;
    }

    public void setLevelState(int levelState) {
        this.levelState = levelState;
    }

    public String getScene() {
        return scene;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Writes level_id, scene, level_count, level_state and timestamp from the current fields. A
     * level id never set goes in as null, while scene stays the empty string unless setScene
     * changed it.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("level_id", levelId);
        values.put("scene", scene);
        values.put("level_count", levelCount);
        values.put("level_state", levelState);
        // As in the other record types, zero stands for unset: the current time is stored in the
        // field and then written, so repeated calls reuse the first stamp.
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }

    @Override
    public String toString() {
        return "LevelModel{" +
                "id=" + id +
                ", levelId='" + levelId + '\'' +
                ", scene='" + scene + '\'' +
                ", levelCount=" + levelCount +
                ", levelState=" + levelState +
                ", timestamp=" + timestamp +
                '}';
    }
}

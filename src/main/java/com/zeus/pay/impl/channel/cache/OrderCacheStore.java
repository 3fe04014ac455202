/*
 * Singleton access to the pay order cache database. init creates the helper and opens a writable
 * database, and getDatabase reopens it if it was closed while the helper still exists. Once close
 * has run, the helper is null, so inserts return false, updates and deletes do nothing, and
 * queries return null until init is called again. Rows map to PayOrderCacheModel through
 * readOrder. Updates and deletes match on the cached row id, and the two queries return the newest
 * matching row by timestamp.
 */
package com.zeus.pay.impl.channel.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zeus.log.api.LogUtils;
import com.zeus.pay.impl.order.cache.PayOrderCacheModel;

import java.util.Locale;

/** 订单存储数据库
 */

public class OrderCacheStore {

    private static final String LOG_TAG = "com.zeus.pay.impl.a.a.a";

    private static OrderCacheStore instance;
    private SQLiteDatabase database;
    private OrderCacheHelper cacheHelper;

    /**
     * Reads the cursor's current row; the column names must match those created in
     * OrderCacheHelper.onCreate, and the caller owns and closes the cursor.
     */
    private PayOrderCacheModel readOrder(Cursor cursor) {
        PayOrderCacheModel msg = new PayOrderCacheModel();
        msg.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
        msg.setPayScene(cursor.getString(cursor.getColumnIndex("pay_scene")));
        msg.setProductCategory(cursor.getString(cursor.getColumnIndex("product_category")));
        msg.setGameOrderId(cursor.getString(cursor.getColumnIndex("game_order_id")));
        msg.setZeusOrderId(cursor.getString(cursor.getColumnIndex("zeus_Order_Id")));
        msg.setChannelOrderId(cursor.getString(cursor.getColumnIndex("channel_Order_Id")));
        msg.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
        msg.setProductName(cursor.getString(cursor.getColumnIndex("product_name")));
        msg.setProductDesc(cursor.getString(cursor.getColumnIndex("product_desc")));
        msg.setDeveloperPayload(cursor.getString(cursor.getColumnIndex("developer_payload")));
        msg.setPrice(cursor.getInt(cursor.getColumnIndex("price")));
        msg.setPurchaseState(cursor.getInt(cursor.getColumnIndex("purchase_state")));
        msg.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));

        return msg;
    }

    public static OrderCacheStore getInstance() {
        if (instance == null) {
            synchronized (OrderCacheStore.class) {
                if (instance == null) {
                    instance = new OrderCacheStore();
                }
            }
        }
        return instance;
    }

    /**
     * Reopens only when the helper still exists; close nulls the helper, so after it this returns
     * null rather than reopening.
     */
    private SQLiteDatabase getDatabase() {
        if (cacheHelper != null) {
            if (database == null || !database.isOpen()) {
                database = cacheHelper.getWritableDatabase();
            }
            return database;
        }
        return null;
    }

    /**
     * 关闭数据库连接
     */
    public void close() {
        // Closes the database before its helper, and nulls both so that a later init can build
        // them again.
        if (database != null) {
            database.close();
            database = null;
        }

        if (cacheHelper != null) {
            cacheHelper.close();
            cacheHelper = null;
        }
    }

    /**
     * 构建订单数据库
     */
    public void init(Context context) {
        LogUtils.d(LOG_TAG, "[pay database init] " + context);
        // A null context is ignored, and a second init is ignored while a helper exists, so
        // repeated calls keep one connection.
        if (context != null && cacheHelper == null) {
            cacheHelper = new OrderCacheHelper(context);
            database = cacheHelper.getWritableDatabase();
        }
    }

    /**
     * 添加一个订单
     */
    public boolean insertOrder(PayOrderCacheModel payOrderCacheEntry) {
        boolean isInserted = false;
        if (payOrderCacheEntry != null) {
            SQLiteDatabase database = getDatabase();
            if (database != null) {
                long result = database.insert("pay_order_info", null, payOrderCacheEntry.toContentValues());
                // SQLiteDatabase.insert returns -1 on failure, which becomes false; a null entry
                // or a missing database also gives false.
                isInserted = result != -1;
            }
        }
        return isInserted;
    }

    /**
     * 删除一个订单
     */
    public void deleteOrder(PayOrderCacheModel payOrderCacheEntry) {
        if (payOrderCacheEntry != null) {
            SQLiteDatabase database = getDatabase();
            if (database != null) {
                // Matches only on the entry's row id, so the model must carry the _id read back by
                // readOrder.
                database.delete("pay_order_info", "_id = ? ",
                        new String[]{String.valueOf(payOrderCacheEntry.getRowId())});
            }
        }
    }

    /**
     * 更新一个订单
     */
    public void updateOrder(PayOrderCacheModel payOrderCacheEntry) {
        if (payOrderCacheEntry != null) {
            SQLiteDatabase database = getDatabase();
            if (database != null) {
                // Rewrites every column from toContentValues on the row whose _id equals the
                // entry's row id; an id with no match changes nothing.
                database.update("pay_order_info", payOrderCacheEntry.toContentValues(),
                        "_id = ? ", new String[]{String.valueOf(payOrderCacheEntry.getRowId())});
            }
        }
    }

    /**
     * 根据订单{zeusOrderId}查询最新的订单
     *
     * @param zeusOrderId 订单ID
     */
    public PayOrderCacheModel queryLatestByZeusOrderId(String zeusOrderId) {
        Cursor cursor = null;
        PayOrderCacheModel result = null;
        SQLiteDatabase database = getDatabase();
        if (database != null && !TextUtils.isEmpty(zeusOrderId)) {
            try {
                //查询最新时间的订单
                cursor = database.rawQuery(String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s = ? ORDER BY %s DESC LIMIT %s", "pay_order_info", "zeus_Order_Id", "timestamp", 1), new String[]{zeusOrderId});
                while (cursor.moveToNext()) {
                    result = readOrder(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * 查询最新的已购买订单
     */
    public PayOrderCacheModel queryLatestPurchased() {
        Cursor cursor = null;
        PayOrderCacheModel result = null;
        SQLiteDatabase database = getDatabase();
        if (database != null) {
            try {
                //查询购买状态为 1 的最新订单
                cursor = database.rawQuery(String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s = ? ORDER BY %s DESC LIMIT %s", "pay_order_info", "purchase_state", "timestamp", 1), new String[]{String.valueOf(1)});
                while (cursor.moveToNext()) {
                    result = readOrder(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

}

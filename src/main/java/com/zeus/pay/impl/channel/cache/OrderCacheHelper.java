/*
 * SQLiteOpenHelper for the single pay_order_info table in zeus_pay_order_cache.db, schema version
 * 1. The table is created on the first open, and write-ahead logging is switched on each time the
 * database opens.
 */
package com.zeus.pay.impl.channel.cache;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

/** 订单数据库操作类
 */

 public class OrderCacheHelper extends SQLiteOpenHelper {

    public OrderCacheHelper(Context context) {
        // The other constructors exist for a custom name, factory or error handler; this one fixes
        // the file name and version 1.
        this(context, "zeus_pay_order_cache.db", null, 1);
    }

    public OrderCacheHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public OrderCacheHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                            DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // _id is the row id that OrderCacheStore uses for updates and deletes, and the integer
        // timestamp is the column its "latest" queries sort by.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + "pay_order_info"
                + "( _id INTEGER PRIMARY KEY AUTOINCREMENT, pay_scene VARCHAR, product_category VARCHAR,"
                + " game_order_id VARCHAR, zeus_Order_Id VARCHAR, channel_Order_Id VARCHAR,"
                + " product_id VARCHAR, product_name VARCHAR, product_desc VARCHAR, developer_payload VARCHAR,"
                + " price INTEGER, purchase_state INTEGER, timestamp INTEGER )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        // API 16 and up sets WAL through the helper, API 11 to 15 sets it on the open database,
        // and older devices keep the default journal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setWriteAheadLoggingEnabled(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            database.enableWriteAheadLogging();
        }
    }
}

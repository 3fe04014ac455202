package com.zeus.cash.api;

import android.app.Activity;

import com.zeus.cash.api.entity.CashOutInfo;
import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.cash.impl.internal.CashManager;

import java.util.ArrayList;

/**
 * 提现对外接口
 */
public class ZeusCashOut {
    private static final Object LOCK = new Object();
    private static ZeusCashOut sInstance;

    private ZeusCashOut() {
    }

    public static ZeusCashOut getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusCashOut();
                }
            }
        }
        return sInstance;
    }

    public void showCashOutUI(Activity activity, int cashOutType, ArrayList<CashOutItemInfo> rewardMoneyList) {
        CashManager.showCashOutUI(activity, cashOutType, rewardMoneyList);
    }

    public void showCashOutUI(int cashOutType, ArrayList<CashOutItemInfo> rewardMoneyList) {
        CashManager.showCashOutUI(null, cashOutType, rewardMoneyList);
    }

    public void cashOut(CashOutInfo cashOutInfo, OnCashOutListener onCashOutListener) {
        CashManager.cashOut(cashOutInfo, onCashOutListener);
    }

    public void queryCashOutOrderResult(String cpBizNo, OnQueryCashOutOrderListener onQueryCashOutOrderListener) {
        CashManager.queryCashOutOrderResult(cpBizNo, onQueryCashOutOrderListener);
    }

    public void queryCashOutHistoryList(OnQueryCashOutHistoryListener onQueryCashOutHistoryListener) {
        CashManager.queryCashOutHistoryList(onQueryCashOutHistoryListener);
    }

    public void addOnCashOutStateListener(OnCashOutStateListener onCashOutStateListener) {
        CashManager.addOnCashOutStateListener(onCashOutStateListener);
    }
}

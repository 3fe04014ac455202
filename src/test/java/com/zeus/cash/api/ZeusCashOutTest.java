package com.zeus.cash.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.cash.api.entity.CashOutInfo;
import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.test.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Cash-out: the order, its result query, the history, the state listeners and the UI. */
@RunWith(RobolectricTestRunner.class)
public class ZeusCashOutTest {

    @Rule
    public Backend backend = new Backend();

    static class Result implements OnCashOutListener, OnQueryCashOutOrderListener, OnQueryCashOutHistoryListener, OnCashOutStateListener {
        final List<String> got = new ArrayList<>();
        String data;

        public void onSuccess(String data) { this.data = data; got.add("ok"); }
        public void onFailed(int code, String msg) { got.add("fail:" + code + ":" + msg); }
        public void onCashOutStateChanged(String cpBizNo, int state, String msg) { got.add("state:" + cpBizNo + ":" + state); }
    }

    @Test
    public void cashOutThenQueryTheOrderAndTheHistory() {
        Result states = new Result();
        ZeusPlatform.getInstance().addOnCashOutStateListener(states);
        CashOutInfo info = new CashOutInfo();
        info.setCpBizNo("CO-1");
        info.setAmount(30);
        info.setCashOutType(1);
        Result order = new Result();
        ZeusPlatform.getInstance().cashOut(info, order);
        Backend.await(() -> !order.got.isEmpty() && !states.got.isEmpty());
        assertEquals("[ok]", order.got.toString());
        assertEquals("[state:CO-1:0]", states.got.toString());
        assertEquals(30, backend.server.cashOuts.get("CO-1").getIntValue("amount"));

        Result query = new Result();
        ZeusPlatform.getInstance().queryCashOutOrderResult("CO-1", query);
        Backend.await(() -> !query.got.isEmpty());
        assertEquals("CO-1", JSON.parseObject(query.data).getString("cpBizNo"));
        assertEquals("the state did not change", 1, states.got.size());

        Result history = new Result();
        ZeusPlatform.getInstance().queryCashOutHistoryList(history);
        Backend.await(() -> !history.got.isEmpty());
        assertEquals("CO-1", JSON.parseArray(history.data).getJSONObject(0).getString("cpBizNo"));

        // the same order number again: refused, and the state listeners hear of the failure
        Result again = new Result();
        ZeusPlatform.getInstance().cashOut(info, again);
        Backend.await(() -> !again.got.isEmpty() && states.got.size() == 2);
        assertEquals("[fail:-2:订单已存在]", again.got.toString());
        assertEquals("state:CO-1:-1", states.got.get(1));
    }

    @Test
    public void theCashOutUiOrdersTheChosenAmount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result states = new Result();
        ZeusPlatform.getInstance().addOnCashOutStateListener(states);
        ArrayList<CashOutItemInfo> items = new ArrayList<>();
        for (int amount : new int[]{30, 500}) {
            CashOutItemInfo item = new CashOutItemInfo();
            item.setId("item-" + amount);
            item.setAmount(amount);
            items.add(item);
        }
        ZeusPlatform.getInstance().showCashOutUI(activity, 2, items);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup list = dialog.findViewById(activity.getResources().getIdentifier("zeus_dialog_cash_out_list", "id", activity.getPackageName()));
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        Backend.await(() -> !states.got.isEmpty());
        assertEquals(1, backend.server.cashOuts.size());
        JSONObject order = backend.server.cashOuts.values().iterator().next();
        assertEquals(500, order.getIntValue("amount"));
        assertEquals(2, order.getIntValue("cashOutType"));
        assertEquals("item-500", order.getString("extra"));
        assertEquals("state:" + order.getString("cpBizNo") + ":0", states.got.get(0));
        assertTrue(!dialog.isShowing());
    }
}

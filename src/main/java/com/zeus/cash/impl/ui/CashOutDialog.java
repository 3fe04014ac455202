package com.zeus.cash.impl.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zeus.cash.api.OnCashOutListener;
import com.zeus.cash.api.entity.CashOutInfo;
import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.cash.impl.internal.CashManager;
import com.zeus.core.impl.ui.dialog.BaseDialog;

import java.util.List;

/**
 * 提现UI: 列出提现档位, 点击后提现, 结果经状态监听通知游戏
 */
public class CashOutDialog extends BaseDialog {

    final int cashOutType;
    final List<CashOutItemInfo> items;
    boolean isCashingOut;

    public CashOutDialog(Context context, int cashOutType, List<CashOutItemInfo> items) {
        super(context, true);
        this.cashOutType = cashOutType;
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResId("zeus_dialog_cash_out", "layout"));
        findViewById(getResId("zeus_dialog_cash_out_close", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout list = (LinearLayout) findViewById(getResId("zeus_dialog_cash_out_list", "id"));
        for (final CashOutItemInfo item : items) {
            TextView tv = new TextView(mContext);
            tv.setPadding(0, 24, 0, 24);
            tv.setText(TextUtils.isEmpty(item.getTitle()) ? "提现" + item.getAmount() / 100f + "元" : item.getTitle());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cashOut(item);
                }
            });
            list.addView(tv);
        }
    }

    void cashOut(CashOutItemInfo item) {
        if (isCashingOut) {
            return;
        }
        isCashingOut = true;
        CashOutInfo info = new CashOutInfo();
        info.setCpBizNo(item.getId() + "_" + System.currentTimeMillis());
        info.setAmount(item.getAmount());
        info.setCashOutType(cashOutType);
        info.setExtra(item.getId());
        CashManager.cashOut(info, new OnCashOutListener() {
            @Override
            public void onSuccess(String data) {
                isCashingOut = false;
                Toast.makeText(mContext, "提现申请已提交", Toast.LENGTH_LONG).show();
                dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                isCashingOut = false;
                Toast.makeText(mContext, "提现失败: " + msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}

package com.zeus.ads.impl.api.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zeus.ads.impl.dialog.DialogHelper;

/**
 * 透明页, 承载广告模块的对话框(DIALOG_TYPE 101: 广告异常提示, 只能退出游戏)
 */
public class ZeusAdsDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("DIALOG_TYPE", 0) == 101) {
            DialogHelper.showDialog(this);
        } else {
            finish();
        }
    }
}

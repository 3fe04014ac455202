package com.zeus.indulgence.impl.limit.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.indulgence.impl.limit.IndulgenceInfo;
import com.zeus.policy.impl.privacy.dialog.PrivacyDetailDialog;

/**
 * 防沉迷限制提示对话框（充值限制/未实名/时段限制）
 */
public class PayLimitDialog extends BaseDialog implements View.OnClickListener {

    private final IndulgenceInfo info;
    private final View certificationView, tipsView, noticeView;
    private IndulgenceDialogCallback callback;

    public PayLimitDialog(Activity activity, IndulgenceInfo info) {
        super(activity, false);
        this.info = info;
        View root = LayoutInflater.from(mContext).inflate(getResId("zeus_dialog_indulgence_pay", "layout"), null, false);
        setContentView(root);
        ((TextView) root.findViewById(getResId("zeus_indulgence_content", "id"))).setText(info.getContent());
        TextView tips = root.findViewById(getResId("zeus_indulgence_tips", "id"));
        tips.setText(info.getTips2());
        tipsView = bind(tips, !TextUtils.isEmpty(info.getTips2()));
        certificationView = bind(root.findViewById(getResId("zeus_indulgence_certification", "id")), info.isShowCertification());
        noticeView = bind(root.findViewById(getResId("zeus_indulgence_notice", "id")), info.isShowUpdateInfo() && !TextUtils.isEmpty(info.getNoticeUrl()));
        root.findViewById(getResId("zeus_indulgence_confirm", "id")).setOnClickListener(this);
    }

    private View bind(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view.setOnClickListener(this);
        return view;
    }

    public PayLimitDialog setCallback(IndulgenceDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == noticeView) {
            new PrivacyDetailDialog(mContext).loadUrl(info.getNoticeUrl()).show();
            return;
        }
        dismiss();
        if (callback == null) {
            return;
        }
        if (v == certificationView) {
            callback.onCertificationClick();
        } else if (v == tipsView) {
            callback.onTipsClick();
        } else {
            callback.cancel();
        }
    }

    public interface IndulgenceDialogCallback {
        void onCertificationClick();

        void onTipsClick();

        void cancel();
    }
}

package com.zeus.core.impl.feedback;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;

class FeedbackDialogHolder implements RequestCallback {

    final SubmitQuestionDialog dialog;

    FeedbackDialogHolder(SubmitQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        ZeusSDK.getInstance().runOnMainThread(new SuccessRunnable(this));
    }

    @Override
    public void onFailed(int code, String msg) {
        ZeusSDK.getInstance().runOnMainThread(new FailureRunnable(this));
    }
}

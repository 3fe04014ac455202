package com.zeus.pay.impl.ifc;

import android.app.Activity;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.PayDebugHelper;
import com.zeus.pay.impl.channel.PayManager;
import com.zeus.pay.impl.channel.cache.OrderCacheStore;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.impl.ifc.entity.PayInfo;
import com.zeus.pay.impl.order.cache.PayOrderCacheModel;
import com.zeus.pay.impl.order.submit.OrderIdGenerator;
import com.zeus.pay.impl.order.submit.OrderInfo;
import com.zeus.pay.impl.order.submit.OrderSubmitter;
import com.zeus.pay.impl.ui.disable.PayResultLoadingDialog;

/**
 * 渠道支付插件基类: 向服务器下单 -> 渠道支付 -> 缓存订单 -> 服务器确认支付结果 -> 通知游戏
 */
public abstract class PayServiceAdapter implements IPayService {
    private static final String TAG = "com.zeus.pay.impl.ifc.PayServiceAdapter";

    /**
     * 渠道支付
     */
    public abstract void pay(PayInfo payInfo, OnChannelPayListener onPayListener);

    @Override
    public final void pay(PayParams payParams, final OnPayListener onPayListener) {
        final PayInfo payInfo = new PayInfo();
        payInfo.setPayParams(payParams);
        payInfo.setZeusOrderId(OrderIdGenerator.generateOrderId(ZeusSDK.getInstance().getChannelId(),
                (int) ZeusSDK.getInstance().getUserId()));
        OrderSubmitter.submitOrder(payInfo, new Callback<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                payInfo.setExtension(orderInfo.getExtension());
                pay(payInfo, new ChannelPayListener(payInfo, onPayListener));
            }

            @Override
            public void onFailed(int code, String message) {
                String msg = "[向服务器下单失败] code=" + code + ",msg=" + message;
                PayDebugHelper.showError(msg);
                if (onPayListener != null) {
                    onPayListener.onPayFailed(12003, msg);
                }
            }
        });
    }

    @Override
    public void queryPayOrderInfo(OnQueryPayOrderInfoListener onQueryPayOrderInfoListener) {
        if (onQueryPayOrderInfoListener != null) {
            onQueryPayOrderInfoListener.onQueryFailed(-1, "channel not support query pay order.");
        }
    }

    @Override
    public void reportOrderComplete(PayOrderInfo orderInfo, boolean volatileOrder) {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    private class ChannelPayListener implements OnChannelPayListener, RequestCallback {
        final PayInfo payInfo;
        final OnPayListener listener;
        final PayOrderInfo orderInfo = new PayOrderInfo();
        PayResultLoadingDialog dialog;

        ChannelPayListener(PayInfo payInfo, OnPayListener listener) {
            this.payInfo = payInfo;
            this.listener = listener;
        }

        @Override
        public void onPaySuccess(ChannelPayResult payResult) {
            LogUtils.d(TAG, "[channel pay success] " + payResult);
            PayParams params = payInfo.getPayParams();
            PayOrderCacheModel order = new PayOrderCacheModel();
            order.setPayScene(params.getPayScene());
            order.setProductCategory(params.getProductCategory());
            order.setGameOrderId(params.getOrderId());
            order.setZeusOrderId(payInfo.getZeusOrderId());
            order.setChannelOrderId(payResult.getChannelOrderId());
            order.setProductId(params.getProductId());
            order.setProductName(params.getProductName());
            order.setProductDesc(params.getProductDesc());
            order.setDeveloperPayload(params.getDeveloperPayload());
            order.setPrice(params.getPrice());
            OrderCacheStore.getInstance().insertOrder(order);

            orderInfo.setOrderId(params.getOrderId());
            orderInfo.setZeusOrderId(payInfo.getZeusOrderId());
            orderInfo.setChannelOrderId(payResult.getChannelOrderId());
            orderInfo.setProductId(params.getProductId());
            orderInfo.setProductName(params.getProductName());
            orderInfo.setDeveloperPayload(params.getDeveloperPayload());

            if (payResult.getPrice() == 0) {
                payResult.setPrice(params.getPrice());
            }
            PayManager.getInstance().reportPayResult(payResult);
            Activity activity = ZeusPlatform.getInstance().getActivity();
            if (activity != null) {
                dialog = new PayResultLoadingDialog(activity);
                dialog.show();
            }
            PayManager.getInstance().queryOrderResult(payInfo.getZeusOrderId(), this);
        }

        @Override
        public void onPayCancel() {
            if (listener != null) {
                listener.onPayCancel();
            }
        }

        @Override
        public void onPayFailed(int code, String msg) {
            PayDebugHelper.showError(msg);
            if (listener != null) {
                listener.onPayFailed(code, msg);
            }
        }

        @Override
        public void onSuccess(String response) {
            if (dialog != null) {
                dialog.dismiss();
            }
            PayOrderCacheModel order = OrderCacheStore.getInstance().queryLatestByZeusOrderId(payInfo.getZeusOrderId());
            if (order != null) {
                order.setPurchaseState(0);
                OrderCacheStore.getInstance().updateOrder(order);
            }
            PayManager.getInstance().reportPayEvent("channel_pay_success", orderInfo, order);
            PayDebugHelper.onPaySuccess(orderInfo);
            if (listener != null) {
                listener.onPaySuccess(orderInfo);
            }
        }

        @Override
        public void onFailed(int code, String message) {
            if (dialog != null) {
                dialog.dismiss();
            }
            String msg = "[支付结果确认失败] code=" + code + ",msg=" + message;
            PayDebugHelper.showError(msg);
            if (listener != null) {
                listener.onPayFailed(12005, msg);
            }
        }
    }
}

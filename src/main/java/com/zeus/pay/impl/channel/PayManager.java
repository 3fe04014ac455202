/*
 * Runs the channel payment flow as a lazily created singleton. The constructor looks up the
 * "pay_service" plugin, and the shared payService field is null unless that lookup returns an
 * IPayService. Purchases are posted to the main thread as PayTask. Order queries and completion
 * reports go to the plugin. Analytics PayEvents are built from PayOrderInfo and from cached rows
 * in the OrderCacheStore singleton. Pay results are serialized to JSON and uploaded through
 * ZeusApi. init must run before any cached order can be found, and release closes that cache.
 */
package com.zeus.pay.impl.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.internal.service.PersonalizedAdsManager;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.PayDebugHelper;
import com.zeus.pay.impl.channel.cache.OrderCacheStore;
import com.zeus.pay.impl.order.cache.PayOrderCacheModel;
import com.zeus.pay.impl.ui.disable.PayDisableDialog;
import com.zeus.pay.impl.ifc.ChannelPayAnalytics;
import com.zeus.pay.impl.ifc.IPayService;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.impl.ifc.entity.ProductIdInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道支付管理
 */
public class PayManager {

    static final String LOG_TAG = "com.zeus.pay.impl.a.t";

    /**
     * Monitor that guards the lazy creation of instance in getInstance.
     */
    private static final Object lock = new Object();
    private static PayManager instance;
    PayDisableDialog channelHelper;
    /**
     * Assigned only in the constructor, so it never changes after getInstance first builds the
     * object; every method here that uses it checks for null first.
     */
    IPayService payService;
    private List<ProductIdInfo> productIdInfos;

    private PayManager() {
        // If the looked-up service does not implement IPayService, payService stays null:
        // queryPayOrder then fails with 12002, reportOrderComplete skips the plugin, and
        // getPayPlatform2 returns null.
        IService service = PersonalizedAdsManager.getInstance().getService("pay_service");
        LogUtils.d(LOG_TAG, "[pay init] " + service);
        if (service instanceof IPayService) {
            payService = (IPayService) service;
        }
    }

    /**
     * Builds one analytics event from payOrderInfo, with buyNum fixed at 1, and adds scene,
     * category, description and price when a cached row is supplied; an empty eventId or a null
     * payOrderInfo sends nothing.
     */
    public void reportPayEvent(String eventId, PayOrderInfo payOrderInfo, PayOrderCacheModel payOrderCacheEntry) {
        if (TextUtils.isEmpty(eventId) || payOrderInfo == null) {
            return;
        }
        PayEvent event = new PayEvent();
        event.setPayPlatform(getPayPlatform2());
        event.setPayEvent(eventId);
        event.setProductName(payOrderInfo.getProductName());
        event.setProductId(payOrderInfo.getProductId());
        event.setBuyNum(1);
        event.setZeusOrderId(payOrderInfo.getZeusOrderId());
        event.setGameOrderId(payOrderInfo.getOrderId());
        event.setChannelOrderId(payOrderInfo.getChannelOrderId());
        event.setExtraMessage(payOrderInfo.getDeveloperPayload());
        if (payOrderCacheEntry != null) {
            // Only the channel_pay_success event takes the cached row's timestamp; every other
            // event id leaves the event's timestamp unset here.
            if ("channel_pay_success".equals(eventId)) {
                event.setTimestamp(payOrderCacheEntry.getTimestamp());
            }
            event.setPayScene(payOrderCacheEntry.getPayScene());
            event.setProductCategory(payOrderCacheEntry.getProductCategory());
            event.setProductDesc(payOrderCacheEntry.getProductDesc());
            event.setPrice(payOrderCacheEntry.getPrice());
        }
        ChannelPayAnalytics.analytics(event);
    }

    /**
     * Double-checked creation: the outer test skips locking once built, and the inner test stops
     * two threads that both saw null from each building an instance.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 应用内购买
     * @param payParams 支付参数
     * @param onPayListener 支付回调
     */
    public void pay(Activity activity, PayParams payParams, OnPayListener onPayListener) {
        // The purchase itself runs later inside PayTask on the main thread, so this returns at
        // once and results reach the caller only through onPayListener.
        ZeusSDK.getInstance().runOnMainThread(new PayTask(this, payParams, onPayListener, activity));
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Opens the order database; until this runs, OrderCacheStore has no helper and its lookups
        // return null, so reportOrderComplete sends no cp_success event.
        OrderCacheStore.getInstance().init(context);
    }

    /**
     * 查询支付订单
     */
    public void queryPayOrder(OnQueryPayOrderListener queryOrderListener) {
        LogUtils.d(LOG_TAG, "[queryPayOrderInfo] ");
        if (payService != null) {
            payService.queryPayOrderInfo(new QueryOrderInfoListener(this, queryOrderListener));
        } else if (queryOrderListener != null) {
            // With no plugin the listener is told at once with code 12002, and a null listener
            // gets nothing.
            queryOrderListener.onQueryFailed(12002, "channel pay plugin is null.");
        }
    }

    /**
     * 上报订单支付完成给渠道
     * @param payOrderInfo 支付信息
     */
    public void reportOrderComplete(PayOrderInfo payOrderInfo, boolean isSuccess) {
        LogUtils.d(LOG_TAG, "[reportOrderComplete] ");
        if (payOrderInfo == null) {
            LogUtils.w(LOG_TAG, "[reportOrderComplete] payOrderInfo is null");
            return;
        }
        PayDebugHelper.onOrderComplete(payOrderInfo);
        // The newest cached row for this Zeus order id supplies scene, category, price and the
        // game and channel order ids; a miss skips the event and the state update but still
        // reports to the plugin below.
        PayOrderCacheModel payOrderCacheModel = OrderCacheStore.getInstance().queryLatestByZeusOrderId(payOrderInfo.getZeusOrderId());
        LogUtils.d(LOG_TAG, "[reportOrderComplete] PayOrderCacheModel=" + payOrderCacheModel);
        if (payOrderCacheModel != null) {
            PayEvent event = new PayEvent();
            event.setPayPlatform(getPayPlatform2());
            event.setPayEvent("cp_success");
            event.setPayScene(payOrderCacheModel.getPayScene());
            event.setProductCategory(payOrderCacheModel.getProductCategory());
            event.setProductId(payOrderCacheModel.getProductId());
            event.setProductName(payOrderCacheModel.getProductName());
            event.setProductDesc(payOrderCacheModel.getProductDesc());
            event.setPrice(payOrderCacheModel.getPrice());
            event.setBuyNum(1);
            event.setZeusOrderId(payOrderInfo.getZeusOrderId());
            event.setGameOrderId(payOrderCacheModel.getGameOrderId());
            event.setChannelOrderId(payOrderCacheModel.getChannelOrderId());
            event.setExtraMessage(payOrderCacheModel.getDeveloperPayload());
            ChannelPayAnalytics.analytics(event);
            // Sets purchase state 3 and writes it back by row id, so queryLatestPurchased, which
            // selects only state 1, no longer returns this order.
            payOrderCacheModel.setPurchaseState(3);
            OrderCacheStore.getInstance().updateOrder(payOrderCacheModel);
        }

        if (payService != null) {
            payService.reportOrderComplete(payOrderInfo, isSuccess);
        }
    }

    /**
     * 上报支付结果
     *
     * @param payResult 支付结果
     */
    public void reportPayResult(ChannelPayResult payResult) {
        // A null payResult uploads nothing. The same getPrice value fills both price and
        // payAmount.
        if (payResult != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("channelId", ZeusSDK.getInstance().getChannelId())
                        .put("orderId", payResult.getZeusOrderId())
                        .put("devOrderId", payResult.getOrderId())
                        .put("appKey", ZeusSDK.getInstance().getAppKey())
                        .put("channel", ZeusSDK.getInstance().getChannelName())
                        .put("payPlat", ZeusSDK.getInstance().getPayPlatform())
                        .put("productId", payResult.getProductId())
                        .put("productName", payResult.getProductName())
                        .put("price", payResult.getPrice())
                        .put("payAmount", payResult.getPrice())
                        .put("notifyUrl", ZeusSDK.getInstance().getNotifyUrl())
                        .put("extra", payResult.getDeveloperPayload())
                        .put("channelOrderId", payResult.getChannelOrderId())
                        .put("ext", payResult.getExtraInfo());
                // Any JSONException while building the body is caught and printed, and then
                // nothing is uploaded.
                uploadPayOrderInfo(object.toString(), new UploadLogCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询订单结果
     *
     * @param zuesOrderId 订单id
     */
    public void queryOrderResult(String zuesOrderId, RequestCallback callback) {
        LogUtils.d(LOG_TAG, "[queryOrderResult] " + zuesOrderId);
        // Three outcomes: with a network and an id it asks the server, with an empty id it posts
        // QueryNullIdTask, and with no network it posts QueryNetworkTask; the last two run on the
        // main thread.
        if (NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext())) {
            if (!TextUtils.isEmpty(zuesOrderId)) {
                ZeusApi.checkPayResult(zuesOrderId, new QueryOrderCallback(this, callback));
            } else {
                ZeusSDK.getInstance().runOnMainThread(new QueryNullIdTask(this, callback));
            }
        } else {
            LogUtils.e(LOG_TAG, "[queryOrderResult failed] network unavailable");
            ZeusSDK.getInstance().runOnMainThread(new QueryNetworkTask(this, callback));
        }
    }

    public void release() {
        // After this, OrderCacheStore returns null or false for every call until init runs again.
        OrderCacheStore.getInstance().close();
    }

    public void uploadPayOrderInfo(String payInfo, RequestCallback callback) {
        LogUtils.d(LOG_TAG, "[uploadPayOrderInfo] " + payInfo);
        // An empty body is not sent; UploadNullOrderTask is posted to the main thread with the
        // callback instead.
        if (!TextUtils.isEmpty(payInfo)) {
            ZeusApi.uploadPayOrderInfo(payInfo, new UploadCallback(this, callback));
        } else {
            ZeusSDK.getInstance().runOnMainThread(new UploadNullOrderTask(this, callback));
        }
    }

    public String getPayPlatform2() {
        // Null whenever no pay plugin was found, so events built by this class then carry a null
        // platform.
        return payService != null ? payService.getPayPlatform() : null;
    }

    public List<ProductIdInfo> getProductIdInfos() {
        return productIdInfos;
    }
}

/*
 * Submits a pay order to the server. It checks for a login token, then copies the order fields
 * from PayInfo and the SDK into a string map and signs that map. It adds the lowercase signature,
 * turns the map into JSON and passes it to ZeusApi.payOrder. An OrderCallback reports the reply
 * back to the caller's callback. A missing token or an empty signature ends early with code -2 and
 * sends no request.
 */
package com.zeus.pay.impl.order.submit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.storage.SignUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.impl.ifc.entity.PayInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单提交类
 */
public class OrderSubmitter {

    static final String TAG = "com.zeus.pay.impl.a.b.d";

    /**
     * 向服务端提交订单
     */
    public static void submitOrder(PayInfo payInfo, Callback<OrderInfo> callback) {
        String token = LoginManager.getToken(ZeusSDK.getInstance().getContext());
        // An empty or null token fails before payInfo is read at all.
        if (TextUtils.isEmpty(token)) {
            String msg = "[向服务器下单失败] token is null";
            LogUtils.e(TAG, msg);
            if (callback != null) {
                callback.onFailed(-2, msg);
            }
            return;
        }

        String zeusOrderId = payInfo.getZeusOrderId();

        Map<String, String> params = new HashMap<>();
        params.put("channelID", "" + ZeusSDK.getInstance().getChannelId());
        params.put("orderID", zeusOrderId);
        params.put("devOrderID", payInfo.getPayParams().getOrderId());
        params.put("productID", payInfo.getPayParams().getProductId());
        params.put("productName", payInfo.getPayParams().getProductName());
        params.put("productDesc", payInfo.getPayParams().getProductDesc());
        params.put("money", "" + payInfo.getPayParams().getPrice());
        params.put("extension", payInfo.getPayParams().getDeveloperPayload());
        params.put("notifyUrl", ZeusSDK.getInstance().getNotifyUrl());
        params.put("signType", "md5");

        // The signature covers every param put so far. sign is added only after this, so it is
        // never part of its own input.
        String sign = SignUtils.generateSign(params);
        if (TextUtils.isEmpty(sign)) {
            String msg = "[向服务器下单失败] sign is null";
            LogUtils.e(TAG, msg);
            if (callback != null) {
                callback.onFailed(-2, msg);
            }
            return;
        } else {
            //给小写的签名
            sign = sign.toLowerCase();
        }
        LogUtils.d(TAG, "[order to server sign params] " + sign);
        params.put("sign", sign);

        //向服务器提交订单
        String orderParams = ((JSONObject) JSON.toJSON(params)).toString();
        LogUtils.d(TAG, "[order to server params] " + orderParams);
        //request order from server
        ZeusApi.payOrder(orderParams, new OrderCallback(zeusOrderId, callback));
    }

}

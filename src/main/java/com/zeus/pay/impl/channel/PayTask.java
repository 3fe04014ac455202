/*
 * Validates a game's pay request, records it for analytics, converts the price to fen and hands it
 * to the manager's pay service. The checks run in a fixed order, and the first failure reports to
 * the listener and stops. First comes a stored switch that disables payment, then the productId,
 * productName, productDesc, price, orderId and developerPayload fields. After the analytics event,
 * the minor-payment limit decides whether to go on. In debug mode the price is then replaced by a
 * per-platform test amount.
 */
package com.zeus.pay.impl.channel;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.errorreport.CrashReporter;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.indulgence.impl.limit.IndulgenceController;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.PayDebugHelper;
import com.zeus.pay.impl.ui.disable.PayDisableDialog;
import com.zeus.pay.impl.ifc.ChannelPayAnalytics;

class PayTask implements Runnable {
	final PayManager manager;
	final PayParams params;
	final OnPayListener listener;
	/**
	 * Used only to build the disabled-payment dialog.
	 */
	final Activity activity;

	PayTask(PayManager manager, PayParams params, OnPayListener listener, Activity activity) {
		this.manager = manager;
		this.params = params;
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (params != null) {
			LogUtils.d(PayManager.LOG_TAG, "[pay] " + params);
			// Only a stored true blocks payment; when the key is missing the request continues.
			if (ZeusStorageManager.getInstance().containsKey("zeus_pay_switch_disable") && ZeusStorageManager.getInstance().getBoolean("zeus_pay_switch_disable")) {
				String msg = "支付失败，不支持支付功能";
				PayDebugHelper.showError(msg);
				if (listener != null) {
					listener.onPayFailed(12003, msg);
				}
				// The dialog is created once and kept on the manager, so later blocked calls reuse
				// it; it is shown only if not already visible.
				if (manager.channelHelper == null) {
					manager.channelHelper = new PayDisableDialog(activity);
				}
				if (!manager.channelHelper.isShowing()) {
					manager.channelHelper.show();
				}
				return;
			}
			/*在支付之前，须检测支付参数是否合法*/
			if (TextUtils.isEmpty(params.getProductId())) {
				String msg = "msg=[支付参数错误，productId字段为空]，PayParams=[" + params + "]";
				PayDebugHelper.showError(msg);
				if (listener != null) {
					listener.onPayFailed(12004, msg);
				}
				return;
			}
			// matches() needs the whole string to fit, so "123" passes while "12a" or "-5" fails;
			// the empty case was rejected just above.
			if (!params.getProductId().matches("[0-9]+")) {
				//productId字段必须是纯数字
				String msg = "msg=[支付参数错误，productId字段非纯数字]，PayParams=[" + params + "]";
				PayDebugHelper.showError(msg);
				if (listener != null) {
					listener.onPayFailed(12004, msg);
				}
				return;
			}
			if (TextUtils.isEmpty(params.getProductName())) {
				//productName字段必须非空
				String msg = "msg=[支付参数错误，productName字段为空]，PayParams=[" + params + "]";
				PayDebugHelper.showError(msg);
				if (listener != null) {
					listener.onPayFailed(12004, msg);
				}
				return;
			}
			// The leading and trailing ".*" make this true when any listed character appears
			// anywhere, including a space or full-width parentheses; e.g. "Gold Pack" fails for
			// its space. productDesc uses the same pattern below.
			if (params.getProductName().matches(".*[\\#\\'\\&\\/\\?\\$\\^\\*\\:\\）\\（\\<\\>\\,\\\\\\|\\%\\+\\!\\-\\=\\)\\(\\@\\`\\·\\、\\.\\;\\}\\{\\[\\]\\ ]+.*")) {
				//productName字段不能含有特殊字符
				String msg = "msg=[支付参数错误，productName字段包含特殊字符]，PayParams=[" + params + "]";
				PayDebugHelper.showError(msg);
				if (listener != null) {
					listener.onPayFailed(12004, msg);
				}
				return;
			}
			if (TextUtils.isEmpty(params.getProductDesc())) {
				//productDesc字段必须非空
				String msg = "msg=[支付参数错误，productDesc字段为空]，PayParams=[" + params + "]";
				PayDebugHelper.showError(msg);
				if (listener != null) {
					listener.onPayFailed(12004, msg);
				}
				return;
			}
			if (params.getProductDesc().matches(".*[\\#\\'\\&\\/\\?\\$\\^\\*\\:\\）\\（\\<\\>\\,\\\\\\|\\%\\+\\!\\-\\=\\)\\(\\@\\`\\·\\、\\.\\;\\}\\{\\[\\]\\ ]+.*")) {
				//productDesc字段不能含有特殊字符
				String msg = "msg=[支付参数错误，productDesc字段包含特殊字符]，PayParams=[" + params + "]";
				PayDebugHelper.showError(msg);
				if (listener != null) {
					listener.onPayFailed(12004, msg);
				}
				return;
			}
			// Checked on the raw value before unit conversion, so 0 or a negative price fails in
			// either unit.
			if (params.getPrice() <= 0) {
				//price必须大于0
				String msg = "msg=[支付参数错误，price字段必须大于0]，PayParams=[" + params + "]";
				PayDebugHelper.showError(msg);
				if (listener != null) {
					listener.onPayFailed(12004, msg);
				}
				return;
			}
			// Both orderId checks apply only to a non-empty orderId; a null or empty one passes
			// and becomes "" in the event's zeusOrderId.
			if (!TextUtils.isEmpty(params.getOrderId()) && !params.getOrderId().matches("[0-9a-zA-Z_]+")) {
				//orderId字段只可以包含数字、英文字母大小写和下划线
				String msg = "msg=[支付参数错误，orderId字段只可以包含数字、英文字母大小写和下划线]，PayParams=[" + params + "]";
				PayDebugHelper.showError(msg);
				if (listener != null) {
					listener.onPayFailed(12004, msg);
				}
				return;
			}
			if (!TextUtils.isEmpty(params.getOrderId()) && params.getOrderId().length() > 32) {
				//orderId字段长度不能超过32个字符
				String msg = "msg=[支付参数错误，orderId字段长度不能超过32个字符]，PayParams=[" + params + "]";
				PayDebugHelper.showError(msg);
				if (listener != null) {
					listener.onPayFailed(12004, msg);
				}
				return;
			}

			// A null or empty developerPayload passes; only one longer than 64 characters fails.
			if (!TextUtils.isEmpty(params.getDeveloperPayload()) && params.getDeveloperPayload().length() > 64) {
				//developerPayload字段长度不能超过64个字符
				String msg = "msg=[支付参数错误，developerPayload字段长度不能超过64个字符]，PayParams=[" + params + "]";
				PayDebugHelper.showError(msg);
				if (listener != null) {
					listener.onPayFailed(12004, msg);
				}
				return;
			}

			/*超过以上校验，说明支付参数合法*/
			/*支付事件埋点*/
			PayEvent event = new PayEvent();
			event.setPayPlatform(manager.getPayPlatform2());
			event.setPayEvent("game_call_pay");
			event.setPayScene(params.getPayScene());
			event.setProductCategory(params.getProductCategory());
			event.setProductId(params.getProductId());
			event.setProductName(params.getProductName());
			event.setProductDesc(params.getProductDesc());
			// The event price is in fen: a fen price is kept, and any other unit, null included,
			// is multiplied by 100, e.g. 6 becomes 600. The params are not converted yet here.
			event.setPrice(params.getUnit() == PayParams.UNIT.RMB_FEN ? params.getPrice() : params.getPrice() * 100);
			event.setBuyNum(1);
			event.setZeusOrderId(!TextUtils.isEmpty(params.getOrderId()) ? params.getOrderId() : "");
			event.setGameOrderId(params.getOrderId());
			event.setChannelOrderId("");
			event.setExtraMessage(params.getDeveloperPayload());
			ChannelPayAnalytics.analytics(event);
			/*转化价格单位*/
			PayParams.UNIT unit = params.getUnit();
			int price = params.getPrice();
			// A missing unit counts as yuan. After this block the caller's params always hold fen,
			// e.g. price 6 in yuan becomes 600 with unit RMB_FEN.
			if (unit == null) {
				unit = PayParams.UNIT.RMB_YUAN;
			}
			if (unit == PayParams.UNIT.RMB_YUAN) {
				unit = PayParams.UNIT.RMB_FEN;
				params.setUnit(unit);
				params.setPrice(price * 100);
			}
			/*判断是成年限制*/
			if (IndulgenceController.checkPayAllowed(params.getPrice() / 100f)) {
				/*支持支付*/
				if (manager.payService != null) {
					/*联调模式下统一价格*/
					if (SdkConfig.isDebugMode()) {
						// In debug mode the real price is dropped for a fixed fen amount: 10 for
						// chaos, taptap and ysdk; 100 for iqiyi, xiaomi and names containing m4399
						// or qihoo; 1 otherwise or for an empty platform.
						String platform = manager.getPayPlatform2();
						int test_price;
						if (!TextUtils.isEmpty(platform)) {
							if (platform.equals("chaos") || platform.equals("taptap") || platform.equals("ysdk")) {
								test_price = 10;
							} else if (platform.equals("iqiyi") || platform.contains("m4399") || platform.contains("qihoo") || platform.equals("xiaomi")) {
								test_price = 100;
							} else {
								test_price = 1;
							}
						} else {
							test_price = 1;
						}
						params.setPrice(test_price);
					}
					// On this path this task does not call the listener itself; the listener is
					// handed on with the params.
					manager.payService.pay(params, listener);
				} else {
					// Besides the debug error and the listener, this case is also sent to the
					// crash reporter.
					String msg = "msg=[未找到支付插件，请联系技术]，PayParams=[" + params + "]";
					PayDebugHelper.showError(msg);
					if (listener != null) {
						listener.onPayFailed(12003, msg);
					}
					CrashReporter.reportPayError(msg);
				}
			} else {
				// The listener gets a short message and the crash reporter gets the full params;
				// no debug error is shown on this path.
				if (listener != null) {
					listener.onPayFailed(12003, "未成年人支付限制！");
				}
				CrashReporter.reportPayError("msg=[支付失败，未成年人支付限制]，PayParams=[" + params + "]");
			}
		} else {
			// params is null here, so it prints as "null" in the message.
			String msg = "msg=[支付失败，支付参数为空]，PayParams=[" + params + "]";
			PayDebugHelper.showError(msg);
			if (listener != null) {
				listener.onPayFailed(12004, msg);
			}
		}
	}
}

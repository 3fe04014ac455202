/*
 * Reports a failed upload to the wrapped callback as code -2 with a prefixed message; the original
 * code is not passed on.
 */
package com.zeus.pay.impl.channel;

class UploadFailTask implements Runnable {
	final UploadCallback owner;
	final String message;

	UploadFailTask(UploadCallback owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onFailed(-2, "[uploadPayOrderInfo failed] " + message);
		}
	}
}

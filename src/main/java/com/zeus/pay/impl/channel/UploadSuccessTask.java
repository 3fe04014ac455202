/*
 * Passes a successful upload response unchanged to UploadCallback's wrapped callback, skipping a
 * null one.
 */
package com.zeus.pay.impl.channel;

class UploadSuccessTask implements Runnable {
	final UploadCallback owner;
	final String response;

	UploadSuccessTask(UploadCallback owner, String response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onSuccess(response);
		}
	}
}

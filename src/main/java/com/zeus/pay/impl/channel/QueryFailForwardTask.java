/*
 * Delivers a failed order-result query to QueryOrderCallback's wrapped callback on the main
 * thread, replacing the code with 12005 and prefixing the message.
 */
package com.zeus.pay.impl.channel;

class QueryFailForwardTask implements Runnable {
	final QueryOrderCallback owner;
	final String message;

	QueryFailForwardTask(QueryOrderCallback owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onFailed(12005,
					"[queryOrderResult failed] " + message);
		}
	}
}

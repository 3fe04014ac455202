/*
 * Passes a successful order-result response unchanged to QueryOrderCallback's wrapped callback, if
 * it is not null.
 */
package com.zeus.pay.impl.channel;

class QuerySuccessForwardTask implements Runnable {
	final QueryOrderCallback owner;
	final String response;

	QuerySuccessForwardTask(QueryOrderCallback owner, String response) {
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

/*
 * Runs after an order query succeeds. It adds the event's price to the user's pay total, records
 * the price with the manager, then passes the pay event to each registered analytics service.
 */
package com.zeus.analytics.impl.event;

import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.core.impl.user.UserManager;

class PayPriceReporter implements Runnable {
    final OrderQueryCallback task;

    PayPriceReporter(OrderQueryCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        UserManager.addPayAmount(task.task.payEvent.getPrice());
        task.task.dispatcher.recordPayment(task.task.payEvent.getPrice());

        // A null or empty service list skips delivery without error.
        if (task.task.dispatcher.services != null && task.task.dispatcher.services.size() > 0) {
            for (IAnalyticsService service : task.task.dispatcher.services) {
                service.payEvent(task.task.payEvent);
            }
        }
    }
}

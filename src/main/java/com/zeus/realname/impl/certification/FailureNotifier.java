package com.zeus.realname.impl.certification;

class FailureNotifier implements Runnable {

    final RealNameRequestCallback outer;
    final int code;
    final String message;

    FailureNotifier(RealNameRequestCallback outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (outer.callback != null) {
            outer.callback.onFailed(code == 35007 ? -1 : code, message);
        }
    }
}

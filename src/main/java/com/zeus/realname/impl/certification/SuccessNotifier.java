package com.zeus.realname.impl.certification;

class SuccessNotifier implements Runnable {

    final RealNameRequestCallback outer;
    final int age;

    SuccessNotifier(RealNameRequestCallback outer, int age) {
        this.outer = outer;
        this.age = age;
    }

    @Override
    public void run() {
        if (outer.callback != null) {
            outer.callback.onSuccess(age);
        }
    }
}

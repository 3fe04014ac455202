package com.zeus.indulgence.impl.limit;

final class DelayedShowTask implements Runnable {

    final IndulgenceCallback owner;

    DelayedShowTask(IndulgenceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 需要退出游戏的限制信息不可关闭，重新显示
        IndulgenceController.showPayInfo(owner.info);
    }
}

/*
 * Builds a pay-limit notice from a caller-supplied text and passes it to
 * IndulgenceController.showPayInfo. Certification is offered only when the user is not yet
 * real-name verified and the user service supports certification. Update info and forced exit are
 * always off, and the notice link is read from IndulgenceController.noticeUrl.
 */
package com.zeus.indulgence.impl.limit;

import com.zeus.user.impl.channel.UserServiceManager;

final class ContentInfoTask implements Runnable{

    final String content;

    ContentInfoTask(String content) {
        this.content = content;
    }

    @Override
    public void run() {
        IndulgenceInfo indulgenceInfo = new IndulgenceInfo();
        boolean realNameVerified = IndulgenceController.isRealNameVerified();
        boolean realNameCertificationSupported = UserServiceManager.getInstance().isSupportRealNameCertification();

        boolean showCertificationByContent = false;
        // 没有完成实名认证, 且SDK支持实名认证
        if (!realNameVerified && realNameCertificationSupported) {
            showCertificationByContent = true;
        }

        indulgenceInfo.setShowCertification(showCertificationByContent);

        indulgenceInfo.setShowUpdateInfo(false);
        indulgenceInfo.setExitGame(false);
        indulgenceInfo.setNoticeUrl(IndulgenceController.noticeUrl);
        // When content is null the setter is skipped, so the info carries no content.
        if (content != null) {
            indulgenceInfo.setContent(content);
        }
        IndulgenceController.showPayInfo(indulgenceInfo);
    }
}

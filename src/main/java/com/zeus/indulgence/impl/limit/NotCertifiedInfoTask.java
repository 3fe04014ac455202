/*
 * Builds the pay-limit notice for a user who is not real-name certified and shows it through
 * IndulgenceController.showPayInfo. Certification is offered under the same rule as in
 * ContentInfoTask: not verified and supported. Update info and exit are off. Text comes from
 * string resources looked up by name at runtime. Without an SDK context, the info is shown with no
 * content or tips.
 */
package com.zeus.indulgence.impl.limit;

import android.content.Context;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.user.impl.channel.UserServiceManager;

final class NotCertifiedInfoTask implements Runnable {

    @Override
    public void run() {
        // 1. 如果已经完成实名认证, 则不需要再认证
        boolean realNameVerified = IndulgenceController.isRealNameVerified();
        // 2. sdk是否支持实名认证
        boolean supportRealNameCertification = UserServiceManager.getInstance().isSupportRealNameCertification();

        boolean showCertification = !realNameVerified && supportRealNameCertification;

        boolean showUpdateTips = false;

        IndulgenceInfo indulgenceInfo = new IndulgenceInfo();
        // 没有完成实名认证且SDK支持时, 显示实名认证
        indulgenceInfo.setShowCertification(showCertification);
        // 不显示更新信息
        indulgenceInfo.setShowUpdateInfo(showUpdateTips);
        indulgenceInfo.setExitGame(false);
        indulgenceInfo.setNoticeUrl(IndulgenceController.noticeUrl);

        Context context = ZeusSDK.getInstance().getContext();
        if (context != null) {
            // getIdentifier returns 0 for a name that does not exist, and getString(0) then
            // throws, so both resource names must exist in the app package.
            indulgenceInfo.setContent(context.getResources().getString(context.getResources().getIdentifier("zeus_indulgence_pay_content_not_certification", "string", context.getPackageName())));
            if (showCertification) {
                // The tips string is attached only when certification is offered; otherwise tips2
                // stays null.
                indulgenceInfo.setTips2(context.getResources().getString(context.getResources().getIdentifier("zeus_indulgence_real_name_tips", "string", context.getPackageName())));
            }
        }
        IndulgenceController.showPayInfo(indulgenceInfo);
    }
}

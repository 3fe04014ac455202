/*
 * Refreshes the limit rules. If the user is real-name verified, it derives an age from the stored
 * ID card number when that number is valid, or else from a stored birthday that is numeric. It
 * saves that age only when it exceeds the current one, so this task never lowers the stored age.
 * It then passes built-in JSON rules for age-based pay limits and time windows to
 * IndulgenceController's parsers. Any exception is caught and printed, so a failure skips the
 * remaining steps without reaching the caller.
 */
package com.zeus.indulgence.impl.limit;

import android.text.TextUtils;

import com.zeus.core.impl.utils.NumberUtils;
import com.zeus.realname.impl.certification.RealNameManager;
import com.zeus.realname.impl.certification.RealNameUtils;

final class LimitRefreshTask implements Runnable {

    @Override
    public void run() {
        try {
            // 1. 已实名认证时, 根据身份证号或生日更新年龄(只在年龄变大时保存)
            boolean realNameCertified = IndulgenceController.isRealNameVerified();
            if (realNameCertified) {
                String idCard = RealNameManager.getIdCard();
                if (!TextUtils.isEmpty(idCard) && RealNameUtils.isValidIdCard(idCard)) {
                    int age = RealNameUtils.getAgeByIdCard(idCard);
                    if (age > IndulgenceController.getAge()) {
                        RealNameManager.saveAge(age);
                    }
                    // The ID card is saved back in normalized form even when the age did not
                    // change.
                    RealNameManager.saveIdCard(RealNameUtils.normalizeIdCard(idCard));
                } else {
                    String birthday = RealNameManager.getBirthday();
                    if (!TextUtils.isEmpty(birthday) && NumberUtils.isNumber(birthday)) {
                        int age = RealNameUtils.getAgeByBirthday(birthday);
                        if (age > IndulgenceController.getAge()) {
                            RealNameManager.saveAge(age);
                        }
                    }
                }
            }

            // 2. 支付规则
            String schedules = "[{\"age\":\"0-7\",\"everyTime\":0,\"everyMonth\":0},{\"age\":\"8-15\",\"everyTime\":50,\"everyMonth\":200},{\"age\":\"16-17\",\"everyTime\":100,\"everyMonth\":400}]";
            if (!TextUtils.isEmpty(schedules)) {
                IndulgenceController.parseAgePayConfig(schedules);
            }

            // 3. 时间限制
            String time = "[{\"type\":\"dayrange\",\"days\":\"20221231-20230102\",\"time\":\"20:00-21:00\"},{\"type\":\"dayrange\",\"days\":\"20230121-20230127\",\"time\":\"20:00-21:00\"},{\"type\":\"dayrange\",\"days\":\"20230429-20230503\",\"time\":\"20:00-21:00\"},{\"type\":\"weekdays\",\"days\":\"5,6,7\",\"time\":\"20:00-21:00\"}]";
            if (!TextUtils.isEmpty(time)) {
                IndulgenceController.parseTimeConfig(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.zeus.realname.impl.certification;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验（GB 11643）及年龄、性别计算
 */
public class RealNameUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static String normalizeIdCard(String idCard) {
        return idCard == null ? "" : idCard.trim().toUpperCase(Locale.ROOT);
    }

    public static boolean isValidIdCard(String idCard) {
        String id = normalizeIdCard(idCard);
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17) && getAgeByBirthday(id.substring(6, 14)) >= 0;
    }

    /**
     * @return 周岁年龄，身份证号无效时返回-1
     */
    public static int getAgeByIdCard(String idCard) {
        return isValidIdCard(idCard) ? getAgeByBirthday(normalizeIdCard(idCard).substring(6, 14)) : -1;
    }

    public static int getAge(String idCard) {
        return getAgeByIdCard(idCard);
    }

    /**
     * @param birthday yyyyMMdd
     * @return 周岁年龄，日期无效、早于1900年或晚于今天时返回-1
     */
    public static int getAgeByBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday) || !birthday.matches("\\d{8}")) {
            return -1;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
            format.setLenient(false);
            Date date = format.parse(birthday);
            Calendar birth = Calendar.getInstance();
            birth.setTime(date);
            Calendar now = Calendar.getInstance();
            if (birth.get(Calendar.YEAR) < 1900 || birth.after(now)) {
                return -1;
            }
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
            return age;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * @return 1男，2女，0未知
     */
    public static int getGender(String idCard) {
        if (!isValidIdCard(idCard)) {
            return 0;
        }
        return (normalizeIdCard(idCard).charAt(16) - '0') % 2 == 1 ? 1 : 2;
    }
}

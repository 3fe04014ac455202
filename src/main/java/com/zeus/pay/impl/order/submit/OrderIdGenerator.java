/*
 * Builds an order id from 'C', the current time as yyyyMMddHHmmss, the channel id padded with
 * zeros to 4 digits, the user id padded to 5, then 4 random digits. For channelId 12 and userId
 * 345 the middle reads 0012 then 00345, for 28 characters in all. Larger ids are not cut short and
 * make the result longer.
 */
package com.zeus.pay.impl.order.submit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class OrderIdGenerator {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * 生成订单号
     *
     * @param channelId 渠道号
     * @param userId    用户id
     * @return 返回订单号
     */
    public static String generateOrderId(int channelId, int userId) {
        StringBuilder sb = new StringBuilder();
        sb.append('C');
        sb.append(dateFormat.format(new Date()));

        //渠道号
        sb.append(String.format("%04d", channelId));
        //用户id
        sb.append(String.format("%05d", userId));

        //追加4位随机数
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            sb.append(random.nextInt(9));
        }
        return sb.toString();
    }

}

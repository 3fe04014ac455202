/*
 * Holds one self-check result row: a kind, a display label chosen from that kind, a status and
 * optional detail text. DebugToolAdapter reads the status to pick the row's text and icon, and
 * uses status, kind and detail together to decide what a click on the row opens.
 */
package com.zeus.core.impl.debugtool;

public class CheckItem {

    /**
     * The adapter shows any status other than OK or ERROR, including null, as not checked.
     */
    public enum Status {
        OK, // 检测通过
        ERROR, // 检测未通过
        UNKNOWN // 未检测
    }

    public enum CheckKind {
        ZEUS_APPLICATION,
        ZEUS_INIT,
        PRIVACY_POLICY,
        REAL_NAME,
        ACTIVITY_LIFECYCLE,
        EXIT_GAME,
        LOGIN,
        PAY_PLAT_INIT,
        PAY,
        QUERY_PAY_ORDER_INFO,
        ORDER_COMPLETE,
        ALIYUN_ANALYTICS,
        UMENG_ANALYTICS,
        SDO_ANALYTICS,
        REYUN_ANALYTICS,
        EASPRO_ANALYTICS,
        KS_ANALYTICS,
        TT_ANALYTICS,
        YLH_ANALYTICS
    }

    public String label;
    public CheckKind kind;
    public Status status;
    /**
     * Free text shown in a details dialog on click; the adapter uses it only for ERROR rows of
     * kinds other than PAY, ORDER_COMPLETE and LOGIN, and for OK rows in the ANALYTICS group.
     */
    public String detail;

    /**
     * Leaves status null, which the adapter renders the same as UNKNOWN.
     */
    public CheckItem(CheckKind kind){
        this(kind,null);
    }

    /**
     * Maps the kind to a fixed label through an if chain that has one branch per constant; a null
     * kind leaves label null, and a new constant needs its own branch or its label stays null.
     * Status is stored as given, so null is allowed.
     */
    public CheckItem(CheckKind kind, Status status){
        if (kind == CheckKind.ZEUS_APPLICATION) {
            this.label = "ZeusApplication配置";
        } else if (kind == CheckKind.ZEUS_INIT) {
            this.label = "ZEUS基础SDK初始化";
        } else if (kind == CheckKind.PRIVACY_POLICY) {
            this.label = "隐私协议";
        } else if (kind == CheckKind.REAL_NAME) {
            this.label = "实名认证";
        } else if (kind == CheckKind.ACTIVITY_LIFECYCLE) {
            this.label = "Activity生命周期";
        } else if (kind == CheckKind.EXIT_GAME) {
            this.label = "退出游戏";
        } else if (kind == CheckKind.LOGIN) {
            this.label = "账号登录";
        } else if (kind == CheckKind.PAY_PLAT_INIT) {
            this.label = "支付平台初始化";
        } else if (kind == CheckKind.PAY) {
            this.label = "支付接口";
        } else if (kind == CheckKind.QUERY_PAY_ORDER_INFO) {
            this.label = "支付掉单查询接口";
        } else if (kind == CheckKind.ORDER_COMPLETE) {
            this.label = "订单核销接口";
        } else if (kind == CheckKind.ALIYUN_ANALYTICS) {
            this.label = "阿里云";
        } else if (kind == CheckKind.UMENG_ANALYTICS) {
            this.label = "友盟";
        } else if (kind == CheckKind.SDO_ANALYTICS) {
            this.label = "SDO";
        } else if (kind == CheckKind.REYUN_ANALYTICS) {
            this.label = "热云";
        } else if (kind == CheckKind.EASPRO_ANALYTICS) {
            this.label = "EasPro";
        } else if (kind == CheckKind.KS_ANALYTICS) {
            this.label = "快手投放";
        } else if (kind == CheckKind.TT_ANALYTICS) {
            this.label = "头条投放";
        } else if (kind == CheckKind.YLH_ANALYTICS) {
            this.label = "优量汇投放";
        }
        this.kind = kind;
        this.status = status;
    }
}

package com.zeus.ads.api.plugin;

/**
 * 广告平台, value 与服务器配置的 adplat 及统计的 ad_plat 一致
 */
public enum AdPlatform {
    TEST("test"), XIAOMI_AD("xiaomi_ad"), HUAWEI_AD("huawei_ad"), UC_AD("uc_ad"), GDT_AD("gdt_ad");

    private final String value;

    AdPlatform(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

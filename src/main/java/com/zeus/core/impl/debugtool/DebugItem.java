/*
 * Groups CheckItem rows under one category for the debug tool's expandable list, with a display
 * name derived from the category.
 */
package com.zeus.core.impl.debugtool;

import java.util.List;

public class DebugItem {

    public enum Category {
        BASE, // 基础
        ACCOUNT, // 账号
        IAP, // 支付
        REAL_NAME, // 实名认证
        ANALYTICS // 统计
    }

    public String name;
    public Category category;
    public List<CheckItem> states;

    /**
     * Leaves every field null; the adapter then shows no name text and reports zero children.
     */
    public DebugItem() {
    }

    /**
     * A null category leaves name null; the states list is stored by reference, not copied.
     */
    public DebugItem(Category category, List<CheckItem> states){
        if (category == Category.BASE) {
            this.name = "基础功能";
        } else if (category == Category.ACCOUNT) {
           this.name = "账号功能";
        } else if (category == Category.IAP) {
            this.name = "支付功能";
        } else if (category == Category.REAL_NAME) {
            this.name = "实名认证";
        } else if (category == Category.ANALYTICS) {
            this.name = "统计模块";
        }
        this.category = category;
        this.states = states;
    }
}

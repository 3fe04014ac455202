package com.zeus.core.impl.module.comment;

/**
 * 带推荐界面弹窗完成评价的回调
 *
 */
public interface CommentDialogCallback {

    /**
     * 弹窗是否前往应用商店评价
     * @param isConfirmed 是否前往应用商店
     */
    void onResult(boolean isConfirmed);
}

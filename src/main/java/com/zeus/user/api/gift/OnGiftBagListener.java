package com.zeus.user.api.gift;

import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.util.List;

public interface OnGiftBagListener {

    void onSuccess(List<GiftBagInfo> list);

    void onFailed(int code, String msg);
}

/*
 * Turns the server's common question reply into a list of question categories for a Callback. The
 * reply must carry code 1; any other value, including a missing code that reads as 0, goes to
 * onFailed with -2 and the server's msg. Each element of the data array becomes a QuestionItem
 * holding its valid question and answer pairs, and the finished list goes to onSuccess. Null
 * replies and empty data give -2, exceptions give -3, and transport failures pass through.
 */
package com.zeus.core.impl.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.support.model.QuestionAnswer;
import com.zeus.core.impl.support.model.QuestionItem;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;

final class CommonQuestionCallback implements RequestCallback {
    final Callback callback;

    CommonQuestionCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (null != response) {
                LogUtils.d(ZeusApi.TAG, "[load common question response] " + response);
                JSONObject json = JSON.parseObject(response);
                int code = json.getIntValue("code");
                String msg = json.getString("msg");
                if (code != 1) {
                    if (null != callback) {
                        callback.onFailed(-2, msg);
                    }
                    return;
                }
                // data info
                JSONArray ja = json.getJSONArray("data");
                // Only a missing or empty data array is a failure; if every category is filtered
                // out below, onSuccess still receives an empty list.
                if (null != ja && ja.size() > 0) {
                    List<QuestionItem> items = new ArrayList<>();
                    for (int i = 0; i < ja.size(); i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        String categoryId = jo.getString("categoryId");
                        String categoryName = jo.getString("categoryName");
                        JSONArray questionArray = jo.getJSONArray("questions");
                        // A category is kept only with a non-empty id, a non-empty name and at
                        // least one question entry; for example, two categories where one has an
                        // empty categoryName give a one-item list.
                        if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(categoryName) && null != questionArray && questionArray.size() > 0) {
                            QuestionItem item = new QuestionItem();
                            item.categoryId = categoryId;
                            item.categoryName = categoryName;
                            item.questions = new ArrayList<>();
                            for (int j = 0; j < questionArray.size(); j++) {
                                JSONObject question = questionArray.getJSONObject(j);
                                String questionStr = question.getString("question");
                                String answerStr = question.getString("answer");
                                // Pairs with an empty question or answer are skipped, so a kept
                                // category ends up with an empty questions list when none of its
                                // pairs qualify.
                                if (!TextUtils.isEmpty(questionStr) && !TextUtils.isEmpty(answerStr)) {
                                    QuestionAnswer qItem = new QuestionAnswer();
                                    qItem.question = questionStr;
                                    qItem.answer = answerStr;
                                    item.questions.add(qItem);
                                }
                            }
                            items.add(item);
                        }
                    }
                    if (null != callback) {
                        callback.onSuccess(items);
                    }
                } else {
                    if (null != callback) {
                        callback.onFailed(-2, "data is null");
                    }
                }
            } else {
                if (null != callback) {
                    callback.onFailed(-2, "response is null.");
                }
            }
        } catch (Exception e) {
            // Any exception from parsing or from reading the arrays is reported as -3 with its
            // message.
            LogUtils.e(ZeusApi.TAG, "JSONException", e);
            if (null != callback) {
                callback.onFailed(-3, e.getMessage());
            }
        }
    }

    @Override
    public void onFailed(int code, String message) {
        if (null != callback) {
            callback.onFailed(code, message);
        }
    }

}

/*
 * Carries the already validated form values across the asynchronous screenshot upload and then
 * submits them through the dialog. Both outcomes submit: on success the returned URLs are
 * attached, and on failure the question is still sent with null URLs, so an upload error does not
 * stop the text feedback.
 */
package com.zeus.core.impl.feedback;

import java.util.List;

class FeedbackUploadCallback implements ImagePicker.UploadCallback {

    final SubmitClickListener listener;

    final String category;

    final String description;

    final String contact;

    /**
     * Chosen by SubmitClickListener: either the parsed occurrence time or the click time.
     */
    final long timestamp;

    FeedbackUploadCallback(SubmitClickListener listener,
                           String category,
                           String description,
                           String contact,
                           long timestamp) {
        this.listener = listener;
        this.category = category;
        this.description = description;
        this.contact = contact;
        this.timestamp = timestamp;
    }

    @Override
    public void onFailed(int code, String message) {
        // The error code and message are not passed on.
        listener.dialog.submitQuestion(category, description, contact, timestamp, null);
    }

    @Override
    public void onSuccess(List<String> urls) {
        listener.dialog.submitQuestion(category, description, contact, timestamp, urls);
    }
}

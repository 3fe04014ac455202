// Stand-in for the hidden Android platform class com.android.internal.http.multipart.Part
// (not in the public SDK); MultipartEntity hands the parts on to Apache httpmime.
package com.android.internal.http.multipart;

import org.apache.http.entity.mime.MultipartEntityBuilder;

public abstract class Part {

    abstract void addTo(MultipartEntityBuilder builder);
}

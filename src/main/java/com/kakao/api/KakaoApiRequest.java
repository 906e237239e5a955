/*
 * Bundles a request's HTTP method, URL and response handler, fixed at construction, with
 * insertion-ordered maps of form fields and images. Callers fill these maps through the getters
 * before they pass the request to KakaoTaskManager.execute. After construction only the retry flag
 * and the contents of those maps change.
 */
package com.kakao.api;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What KakaoTaskManager needs to send one API request, and to send it again after a token
 * refresh.
 */
class KakaoApiRequest {
    private final KakaoTask.HttpMethod method;
    private final String url;
    private final KakaoResponseHandler responseHandler;
    /**
     * getParams returns this map itself, so callers add fields straight into it; Kakao puts
     * push_token and device_type this way.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, ImageParamValue> imageParams = new LinkedHashMap<String, ImageParamValue>();
    /**
     * False in every new request; only setRetry changes it.
     */
    private boolean retry;

    public KakaoApiRequest(KakaoTask.HttpMethod method, String url, KakaoResponseHandler responseHandler) {
        this.method = method;
        this.url = url;
        this.responseHandler = responseHandler;
    }

    public KakaoTask.HttpMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public KakaoResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, ImageParamValue> getImageParams() {
        return imageParams;
    }

    public boolean hasImageParams() {
        return !imageParams.isEmpty();
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    /**
     * The bitmap file a request uploads, as KakaoGame's callers hand it in.
     */
    static class ImageParamValue extends KakaoGame.BitmapFileParamValue {
        public ImageParamValue(String filename, Bitmap bitmap) {
            super(filename, bitmap);
        }
    }
}

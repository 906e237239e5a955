/*
 * Collects the parameters as name-value pairs and, when the request is built, appends them to url
 * as a UTF-8 form-encoded query string for a GET; KakaoDeleteTask reuses that URI.
 */
package com.kakao.api;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the parameters in the query string.
 */
/*package*/ class KakaoGetTask extends KakaoTask {
    private ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

    public KakaoGetTask(final KakaoResponseHandler responseHandler) {
        super(responseHandler);
    }

    @Override
    public void putParam(String key, String value) {
        params.add(new BasicNameValuePair(key, value));
    }

    @Override
    protected HttpUriRequest getRequest() throws UnsupportedEncodingException {
        // With no parameters the bare url is used, with no trailing "?"; pairs a=1 and b="x y"
        // give url?a=1&b=x+y, kept in the order they were added.
        return new HttpGet(params.isEmpty() ? url : url + "?" + URLEncodedUtils.format(params, "UTF-8"));
    }
}

package com.kakao.api;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the parameters as a UTF-8 form body.
 */
/*package*/ class KakaoPostTask extends KakaoTask {
    private ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

    public KakaoPostTask(final KakaoResponseHandler responseHandler) {
        super(responseHandler);
    }

    @Override
    public void putParam(String key, String value) {
        params.add(new BasicNameValuePair(key, value));
    }

    @Override
    protected HttpUriRequest getRequest() throws UnsupportedEncodingException {
        HttpPost request = new HttpPost(url);
        request.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
        return request;
    }
}

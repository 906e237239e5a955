package com.kakao.api;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Sends the parameters as the UTF-8 form body KakaoPutTask builds, with POST.
 */
/*package*/ class KakaoPostTask extends KakaoPutTask {

    public KakaoPostTask(final KakaoResponseHandler responseHandler) {
        super(responseHandler);
    }

    @Override
    protected HttpUriRequest getRequest() throws UnsupportedEncodingException {
        HttpPost request = new HttpPost(url);
        request.setEntity(((HttpPut) super.getRequest()).getEntity());
        return request;
    }
}

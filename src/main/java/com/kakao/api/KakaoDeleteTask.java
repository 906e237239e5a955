package com.kakao.api;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * A DELETE with its parameters in the query string, as KakaoGetTask sends them.
 */
/*package*/ class KakaoDeleteTask extends KakaoGetTask {

    public KakaoDeleteTask(final KakaoResponseHandler responseHandler) {
        super(responseHandler);
    }

    @Override
    protected HttpUriRequest getRequest() throws UnsupportedEncodingException {
        return new HttpDelete(super.getRequest().getURI());
    }
}

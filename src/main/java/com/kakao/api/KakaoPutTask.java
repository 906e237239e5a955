/*
 * Collects parameters as name/value pairs in call order and sends them as the UTF-8 form-encoded
 * body of an HttpPut to url, a field inherited from KakaoTask. int and long values become decimal
 * strings, and a repeated key is kept as a second pair rather than replaced.
 */
package com.kakao.api;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/*package*/ class KakaoPutTask extends KakaoTask {
	/**
	 * A list rather than a map, so order and duplicate keys survive into the form body.
	 */
	private ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

    public KakaoPutTask(final KakaoResponseHandler responseHandler) {
        super(responseHandler);
    }

    @Override
    public void putParam(String key, String value) {
        params.add(new BasicNameValuePair(key, value));
    }
    
    @Override
    public void putParam(String key, int value) {
        params.add(new BasicNameValuePair(key, Integer.toString(value))); 	
    }
    
    @Override
    public void putParam(String key, long value) {
        params.add(new BasicNameValuePair(key, Long.toString(value))); 	
    }

	@Override
    protected HttpUriRequest getRequest() throws UnsupportedEncodingException {
        HttpPut request = new HttpPut(url);
        // UrlEncodedFormEntity declares UnsupportedEncodingException, which getRequest passes on
        // to its caller.
        request.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
        return request;
    }
}

/*
 * Subclasses gather the url and parameters and build an HttpClient request in getRequest. run then
 * copies that request's method, headers and any body onto a platform HttpURLConnection, reads the
 * reply as UTF-8 JSON and reports it to the handler. setUrl and putParam have to come before run,
 * since getRequest reads them there. An exception at any step, from building the request to
 * parsing the reply, ends in an error message that carries the exception's text in place of a
 * reply.
 */
package com.kakao.api;

import android.os.Message;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Collections;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * One HTTP request to a Kakao server. It sends what 0 to its handler, then 1 when the reply is a
 * 2xx with a Kakao status of 0 or more, else 2; arg1 is the HTTP status (0 when no reply came),
 * arg2 the reply's "status" and obj the reply's JSON.
 */
abstract class KakaoTask implements Runnable {

    public enum HttpMethod {
        Get, Post, Put, Delete
    }

    private final KakaoResponseHandler responseHandler;
    protected String url;

    public KakaoTask(KakaoResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public abstract void putParam(String key, String value);

    public void putParam(String key, int value) {
        putParam(key, Integer.toString(value));
    }

    public void putParam(String key, long value) {
        putParam(key, Long.toString(value));
    }

    protected abstract HttpUriRequest getRequest() throws UnsupportedEncodingException;

    @Override
    public void run() {
        responseHandler.sendMessage(Message.obtain(responseHandler, 0));

        int httpStatus = 0;
        JSONObject result;
        try {
            HttpUriRequest request = getRequest();
            // The token is read on every run, so a request sent again after a refresh carries the
            // new one.
            String accessToken = KakaoTokenManager.getInstance().getAccessToken();
            if (!TextUtils.isEmpty(accessToken)) {
                request.setHeader("Authorization", "Bearer " + accessToken);
            }
            // The platform's connection carries the request, as Android's own Apache classes
            // clash with the HttpClient ones.
            HttpURLConnection connection = (HttpURLConnection) request.getURI().toURL().openConnection();
            connection.setRequestMethod(request.getMethod());
            for (Header header : request.getAllHeaders()) {
                connection.setRequestProperty(header.getName(), header.getValue());
            }
            if (request instanceof HttpEntityEnclosingRequest) {
                HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
                entity.writeTo(connection.getOutputStream());
            }
            httpStatus = connection.getResponseCode();
            // Statuses of 400 and above carry their body on the error stream.
            InputStream body = httpStatus < 400 ? connection.getInputStream() : connection.getErrorStream();
            result = new JSONObject(EntityUtils.toString(new InputStreamEntity(body), "UTF-8"));
        } catch (Exception e) {
            Logger.getInstance().e(url + ": " + e);
            // String.valueOf turns a null exception message into the text "null".
            result = new JSONObject(Collections.singletonMap("message", String.valueOf(e.getMessage())));
        }

        // A reply without "status" gets 0 for a 2xx and the negated HTTP status otherwise: a bare
        // 404 gives -404, and a failure before any reply leaves httpStatus 0 and kakaoStatus 0.
        int kakaoStatus = result.optInt("status", httpStatus / 100 == 2 ? 0 : -httpStatus);
        // Success needs both conditions: a 200 whose body says status -500 is still an error, and
        // an httpStatus of 0 is never 2xx.
        int what = httpStatus / 100 == 2 && kakaoStatus >= 0 ? 1 : 2;
        responseHandler.sendMessage(Message.obtain(responseHandler, what, httpStatus, kakaoStatus, result));
    }
}

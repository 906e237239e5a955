package com.kakao.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * Posts the parameters and the bitmaps as multipart/form-data; each bitmap goes as a PNG file.
 */
/*package*/ class KakaoFileTask extends KakaoTask {
    private MultipartEntityBuilder entity = MultipartEntityBuilder.create();

    public KakaoFileTask(final KakaoResponseHandler responseHandler) {
        super(responseHandler);
    }

    @Override
    public void putParam(String key, String value) {
        if (value != null) {
            entity.addTextBody(key, value, ContentType.create("text/plain", Charset.forName("UTF-8")));
        }
    }

    /**
     * A null bitmap (a file that could not be decoded) sends no file.
     */
    public void putParam(String key, Bitmap bitmap, String filename) {
        if (bitmap != null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            entity.addBinaryBody(key, png.toByteArray(), ContentType.create("image/png"), filename);
        }
    }

    @Override
    protected HttpUriRequest getRequest() {
        HttpPost request = new HttpPost(url);
        request.setEntity(entity.build());
        return request;
    }
}

package com.kakao.api;

/**
 * Posts an OAuth grant to the auth server; KakaoTaskManager runs it on execAuth.
 */
/*package*/ class KakaoTokenTask extends KakaoPostTask {

    public KakaoTokenTask(final KakaoResponseHandler responseHandler) {
        super(responseHandler);
    }
}

package com.kakao.api;

/**
 * Posts an OAuth grant to the auth server; KakaoTaskManager2 runs it on execAuth.
 */
/*package*/ class KakaoTokenTask extends KakaoPostTask {

    public KakaoTokenTask(final KakaoResponseHandler responseHandler) {
        super(responseHandler);
    }
}

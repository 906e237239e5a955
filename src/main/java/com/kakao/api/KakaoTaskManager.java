package com.kakao.api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executors KakaoTaskManager2 sends on: API requests on execAPI, token refreshes one at a
 * time on execAuth.
 */
public class KakaoTaskManager {
    public static final ExecutorService execAPI = Executors.newFixedThreadPool(3);
    public static final ExecutorService execAuth = Executors.newFixedThreadPool(1);
}

/*
 * Sends feed list, post and delete requests to the story feed API, each as one KakaoApiRequest run
 * by KakaoTaskManager. Unlike the league client, the caller supplies the KakaoResponseHandler
 * directly, so reading the JSON result is left to the caller. postFeed and deleteFeed check their
 * arguments and throw IllegalArgumentException before any request is built.
 */
package com.kakao.api;

import android.text.TextUtils;

import java.util.Map;

public class KakaoGameStoryFeed {

	/**
	 * Eagerly created single instance behind a private constructor.
	 */
	private static final KakaoGameStoryFeed instance = new KakaoGameStoryFeed();

    private KakaoGameStoryFeed() {
    }

    public static KakaoGameStoryFeed getInstance() {
        return instance;
    }

    /**
     * URL building is left to UriManager; getJSONURI gives the path passed here.
     */
    private String getUrl(String graph) {
        return UriManager.getKakaoGameStoryFeedApiUrl(graph);
    }
    
    public void getFeeds(KakaoResponseHandler responseHandler) {
        String url = getUrl(UriManager.getJSONURI("feeds"));

        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Get, url, responseHandler);
        KakaoTaskManager.execute(request);
    }
    
    public void postFeed(KakaoResponseHandler responseHandler, String message, String pluralMessage, String queryString, int feedType) {
    	// expiresIn 0 means no expires_in parameter is sent.
    	postFeed(responseHandler, message, pluralMessage, queryString, feedType, 0L);    	
    }
    
    /**
     * message and pluralMessage must be non-empty and expiresIn not negative; queryString is sent
     * without a check, and feedType is sent as its decimal string.
     */
    public void postFeed(KakaoResponseHandler responseHandler, String message, String pluralMessage, String queryString, int feedType, long expiresIn) {
    	if (TextUtils.isEmpty(message)) {
    		throw new IllegalArgumentException("message is required");
    	}

    	if (TextUtils.isEmpty(pluralMessage)) {
    		throw new IllegalArgumentException("pluralMessage is required");
    	}
    	
    	if (expiresIn < 0) {
    		throw new IllegalArgumentException("expiresIn must be >= 0");
    	}

        String url = getUrl(UriManager.getJSONURI("feeds"));

        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Post, url, responseHandler);
        Map<String, String> params = request.getParams();
        params.put("message", message);
        params.put("plural_message", pluralMessage);
        params.put("query_string", queryString);
        params.put("feed_type", Integer.toString(feedType));
        
        // Only a positive expiresIn is sent, so 0 leaves the key out entirely.
        if (expiresIn > 0) {
        	params.put("expires_in", Long.toString(expiresIn));
        }

        KakaoTaskManager.execute(request);    	
    }
        
    public void deleteFeed(KakaoResponseHandler responseHandler, String feedId) {
    	if (TextUtils.isEmpty(feedId)) {
    		throw new IllegalArgumentException("feedId is required");
    	}
    	
        // feedId is placed in the URL path via getJSONURI("feeds", feedId) rather than sent as a
        // parameter.
        String url = getUrl(UriManager.getJSONURI("feeds", feedId));
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Delete, url, responseHandler);
    	KakaoTaskManager.execute(request);    	
    }    
}

package com.caltabex.mobile.anenative.android.adpopcorn;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

import org.json.JSONObject;

public class AdPopCornExtension implements FREExtension {

	/**
	 * Result codes sent in the "code" field; dispatchStatusException uses 500 for any exception.
	 */
	public static final int CODE_OFFER_WALL_CLOSED = 201;
	public static final int CODE_COUPON_WINDOW_CLOSED = 202;
	public static final int CODE_RESULT_OK = 200;
	
	/**
	 * Function names registered by AdPopCornContext; they must match the names ActionScript calls.
	 */
	public final static String INIT = "INIT";
	public final static String OFFER_WALL = "OFFER_WALL";
	public final static String SET_DEBUG = "SET_DEBUG";
	public final static String SET_USN = "SET_USN";
	public final static String GET_DEVICE_ID = "GET_DEVICE_ID";	
	
	@Override
	public FREContext createContext(String contextType) {
		return new AdPopCornContext();
	}

	@Override
	public void dispose() {
		LogUtil.getInstance().d("======= AdPopCornExtension.dispose");
	}

	@Override
	public void initialize() {
		LogUtil.getInstance().d("toz", "======= AdPopCornExtension.init");
	}

	/**
	 * FREContext 를 통해 AS로 응답을 보낸다.
	 * @param ctx FREContext
	 * @param code 공통 응답 코드 값
	 * @param msg 코드에 동반하여 전달할 메세지 내용
	 */
	public static void dispatchStatusEvent(FREContext ctx, String method, int code, String msg) {
		dispatchStatusEvent(ctx, method, code, msg, null);
	}
	
	/**
	 * Sends the exception message with code 500 and no data; the message may be null.
	 */
	public static void dispatchStatusException(FREContext ctx, String method, Exception e) {
		LogUtil.getInstance().e("toz", "AdPopCornExtension.dispatchStatusException method=" + method
				+ ", data=" + e.getLocalizedMessage());
		dispatchStatusEvent(ctx, method, 500, e.getLocalizedMessage(), null);
	}
	
	/**
	 * FREContext 를 통해 AS로 응답을 보낸다.
	 * @param ctx FREContext
	 * @param code 공통 응답 코드 값
	 * @param msg 코드에 동반하여 전달할 메세지 내용
	 * @param jsonObject 결과 데이터를 담고 있는 JSONObject.(가능한한 plain character로 구성된)
	 */
	public static void dispatchStatusEvent(FREContext ctx, String method, int code, String msg,
			JSONObject jsonObject) {
		// If JSON building fails, jsonData is null and that null is dispatched.
		String jsonData = toJsonData(code, msg, jsonObject);
		LogUtil.getInstance().d("toz", "AdPopCornExtension.dispatchStatusEvent method=" + method
				+ ", data=" + jsonData);
		// Delivered asynchronously; method becomes the event code seen by ActionScript and
		// jsonData its level.
		ctx.dispatchStatusEventAsync(method, jsonData);
	}

	/**
	 * JSONObject 형태의 응답 데이터를 String 으로 변환한다.
	 * @param code 공통 응답 코드 값
	 * @param msg 코드에 동반하여 전달할 메세지 내용
	 * @return JSON String responseData
	 */
	public static String toJsonData(int code, String msg) {
		return toJsonData(code, msg, null);
	}

	/**
	 * JSONObject 형태의 응답 데이터를 String 으로 변환한다.
	 * @param code 공통 응답 코드 값
	 * @param msg 코드에 동반하여 전달할 메세지 내용
	 * @param jsonObject 결과 데이터를 담고 있는 JSONObject.(가능한한 plain character로 구성된)
	 * @return JSON String responseData
	 */
	public static String toJsonData(int code, String msg, JSONObject jsonObject) {
		// Example: code 200, msg "ok", no data gives {"result":{"code":200,"msg":"ok"}}; a data
		// object is nested under "data".
		String jsonData = null;

		try {
			JSONObject json = new JSONObject();
			JSONObject result = new JSONObject();
			result.put("code", code);
			result.put("msg", msg);

			// A null jsonObject omits the "data" key entirely.
			if (jsonObject != null) {
				result.put("data", jsonObject);
			}

			json.put("result", result);

			jsonData = json.toString();
		} catch (Exception e) {
			LogUtil.getInstance().e("toz", "AdPopCornExtension.toJsonData - " + e.getMessage());
		}

		return jsonData;
	}

	/**
	 * 매개변수에서 String 추출. 예외 발생가능성을 줄인다.
	 * @param args 매개변수 배열
	 * @param i 배열내 인덱스
	 * @return 파라메터내 존재하는 값, 존재하지 않으면 null 반환.
	 */
	public static String getStringSafe(FREObject[] args, int i) throws IllegalStateException, FRETypeMismatchException,
			FREInvalidObjectException, FREWrongThreadException {
		// An index past the array end still throws ArrayIndexOutOfBoundsException; only a null
		// slot yields null.
		return args[i] != null ? args[i].getAsString() : null;
	}

	/**
	 * 매개변수에서 Int 추출.
	 * @param args 매개변수 배열
	 * @param i 배열내 인덱스
	 * @return 파라메터내 존재하는 값.
	 */
	public static int getIntSafe(FREObject[] args, int i) throws IllegalStateException, FRETypeMismatchException,
			FREInvalidObjectException, FREWrongThreadException {

		return args[i] != null ? args[i].getAsInt() : null;
	}

	/**
	 * 매개변수에서 Boolean 추출.
	 * @param args 매개변수 배열
	 * @param i 배열내 인덱스
	 * @return 파라메터내 존재하는 값.
	 */
	public static boolean getBoolSafe(FREObject[] args, int i) throws IllegalStateException, FRETypeMismatchException,
			FREInvalidObjectException, FREWrongThreadException {

		return args[i] != null ? args[i].getAsBool() : null;
	}

	/**
	 * 매개변수에서 Double 추출. 예외 발생가능성을 줄인다.
	 * @param args 매개변수 배열
	 * @param i 배열내 인덱스
	 * @return 파라메터내 존재하는 값, 존재하지 않으면 null 반환.
	 */
	public static Double getDoubleSafe(FREObject[] args, int i) throws IllegalStateException, FRETypeMismatchException,
			FREInvalidObjectException, FREWrongThreadException {
		// A null slot yields null; otherwise the value is boxed.
		return args[i] != null ? args[i].getAsDouble() : null;
	}
}

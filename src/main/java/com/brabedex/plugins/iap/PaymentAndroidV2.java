/*
 * Bridges in-app payment calls from a singleton to the Payment helper and turns each outcome into
 * a JSON response object. createInstance must run first, because it stores the Activity in a
 * static field that every operation reads; until then _mainActivity is null and any call throws
 * NullPointerException. Each operation posts a task to the Activity's UI thread and calls the
 * matching Payment method with a listener. onSuccess goes to a sendSuccess overload, and onFailed
 * or a caught exception goes to sendError, each tagged with that operation's fixed event name.
 */
package com.brabedex.plugins.iap;

import android.app.Activity;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAndroidV2 {
    private static final String TAG = PaymentAndroidV2.class.toString();
    private static final String UNITY_RESPONSE_CLASS = "PaymentResponseGoogle";

    /**
     * Read by every instance method and replaced on each createInstance call.
     */
    private static Activity _mainActivity = null;

    public static PaymentAndroidV2 instance = null;
    /**
     * Each call overwrites the stored Activity but creates the singleton only when none exists, so
     * a second call with a new Activity keeps the same instance, which then uses the new Activity.
     * The return value is always the constant "instance".
     */
    public static String createInstance(Activity activity) {
        _mainActivity = activity;

        if (PaymentAndroidV2.instance == null) {
            PaymentAndroidV2.instance = new PaymentAndroidV2();
        }

        return "instance";
    }

    public void initialize() {
        // There is no try block here, so an exception thrown by Payment.initialize leaves the
        // UI-thread task rather than becoming an OnInitializeComplete error.
        _mainActivity.runOnUiThread(() -> {
            Payment.getInstance(_mainActivity).initialize(new Payment.PaymentListener() {
                @Override
                public void onSuccess(Object result) {
                    sendSuccess("OnInitializeComplete");
                }

                @Override
                public void onFailed(String message) {
                    sendError("OnInitializeComplete", message);
                }
            });
        });
    }

    public void purchase(String productId) {
        _mainActivity.runOnUiThread(() -> {
            // An exception thrown while starting the request is reported under the same event name
            // as a listener failure, so the caller gets one outcome path for both.
            try {
                Payment.getInstance(_mainActivity).purchase(productId, new Payment.PaymentListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // The success payload is cast to JSONObject here, while product info and
                        // purchase queries cast to JSONArray; the cast picks the matching
                        // sendSuccess overload at compile time.
                        sendSuccess("OnPurchaseComplete", (JSONObject)result);
                    }

                    @Override
                    public void onFailed(String message) {
                        sendError("OnPurchaseComplete", message);
                    }
                });
            } catch (Exception ex) {
                sendError("OnPurchaseComplete", ex.getMessage());
            }
        });
    }

    public void getProductInfo(String []productIds, String productType) {
        _mainActivity.runOnUiThread(() -> {
            try {
                // Arrays.asList wraps productIds as a fixed-size list. A null array throws
                // NullPointerException, which the catch below reports as an
                // OnGetProductInfoComplete error.
                Payment.getInstance(_mainActivity).getProductInfo(Arrays.asList(productIds), productType, new Payment.PaymentListener() {
                    @Override
                    public void onSuccess(Object result) {
                        sendSuccess("OnGetProductInfoComplete", (JSONArray)result);
                    }

                    @Override
                    public void onFailed(String message) {
                        sendError("OnGetProductInfoComplete", message);
                    }
                });
            } catch (Exception ex) {
                sendError("OnGetProductInfoComplete", ex.getMessage());
            }
        });
    }

    public void queryPurchases(String productType) {
        _mainActivity.runOnUiThread(() -> {
            try {
                Payment.getInstance(_mainActivity).queryPurchases(productType, new Payment.PaymentListener() {
                    @Override
                    public void onSuccess(Object result) {
                        sendSuccess("OnQueryPurchasesComplete", (JSONArray)result);
                    }

                    @Override
                    public void onFailed(String message) {
                        sendError("OnQueryPurchasesComplete", message);
                    }
                });
            } catch (Exception ex) {
                sendError("OnQueryPurchasesComplete", ex.getMessage());
            }
        });
    }

    public void consume(String purchaseToken) {
        _mainActivity.runOnUiThread(() -> {
            try {
                // Consume and acknowledge report only a status, so the purchase token never
                // appears in the response.
                Payment.getInstance(_mainActivity).consume(purchaseToken, new Payment.PaymentListener() {
                    @Override
                    public void onSuccess(Object result) {
                        sendSuccess("OnConsumeComplete");
                    }

                    @Override
                    public void onFailed(String message) {
                        sendError("OnConsumeComplete", message);
                    }
                });
            } catch (Exception ex) {
                sendError("OnConsumeComplete", ex.getMessage());
            }
        });
    }

    public void acknowledgePurchase(String purchaseToken) {
        _mainActivity.runOnUiThread(() -> {
            try {
                Payment.getInstance(_mainActivity).acknowledgePurchase(purchaseToken, new Payment.PaymentListener() {
                    @Override
                    public void onSuccess(Object result) {
                        sendSuccess("OnAcknowledgePurchaseComplete");
                    }

                    @Override
                    public void onFailed(String message) {
                        sendError("OnAcknowledgePurchaseComplete", message);
                    }
                });
            } catch (Exception ex) {
                sendError("OnAcknowledgePurchaseComplete", ex.getMessage());
            }
        });
    }

    /**
     * Builds a response with status 1 and no result key, for operations whose success carries no
     * payload.
     */
    public void sendSuccess(String eventName) {
        final JSONObject responseInfo = new JSONObject();
        try {
            responseInfo.put("status", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendSuccess(String eventName, JSONObject result) {
        final JSONObject responseInfo = new JSONObject();
        try {
            responseInfo.put("status", 1);
            // With Android's org.json, putting a null result removes the key and leaves only
            // {"status":1}.
            responseInfo.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendSuccess(String eventName, JSONArray result) {
        final JSONObject responseInfo = new JSONObject();
        try {
            responseInfo.put("status", 1);
            responseInfo.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 0 marks failure. The error text often comes from ex.getMessage(), which can be null.
     * org.json's put then drops the key and leaves just {"status":0}.
     */
    public void sendError(String eventName, String error) {
        final JSONObject responseInfo = new JSONObject();
        try {
            responseInfo.put("status", 0);
            responseInfo.put("error", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Declares a single method that turns a JSON object into a typed model.
 */
package com.kakao.api.model;

import org.json.JSONObject;

public interface JsonModelParser<T> {
    T parse(JSONObject object);
}

/*
 * Builds a JSON string from chained key/value pairs. JSONObject(true) keeps keys in insertion
 * order, and a repeated key replaces its value.
 */
package com.bravivo.tuyida.common.utils;

import com.alibaba.fastjson.JSONObject;

public class ParamModelHelper {

    private final JSONObject mParams = new JSONObject(true);

    public ParamModelHelper setParam(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public String toJson() {
        return mParams.toJSONString();
    }
}

/*
 * Lets Retrofit parse response bodies with fastjson.
 */
package com.telridor.retrofit2.converter;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonConverterFactory extends Converter.Factory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Reads the whole body as a string and parses it against the full Type, so generic targets
        // keep their type arguments.
        return body -> JSON.parseObject(body.string(), type);
    }
}

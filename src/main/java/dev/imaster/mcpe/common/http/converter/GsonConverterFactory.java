/*
 * A Retrofit converter factory that chooses a converter by the declared type: ResponseBody is
 * declined, String gets StringResponseBodyConverter, and every other type gets
 * GsonResponseBodyConverter. Every request body goes through GsonRequestBodyConverter.
 */
package dev.imaster.mcpe.common.http.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 请求体经 GsonRequestBodyConverter 加密封装, 响应经 GsonResponseBodyConverter 解密解析,
 * String 响应整体按 key 0 解密.
 */
public final class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create() {
        return new GsonConverterFactory();
    }

    /**
     * Private, so create() is the only way to obtain a factory.
     */
    private GsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null declines the type, so Retrofit tries later factories or its built-in
        // converter and the raw body reaches the caller without decoding.
        if (type == ResponseBody.class) {
            return null;
        }
        if (type == String.class) {
            return new StringResponseBodyConverter();
        }
        return new GsonResponseBodyConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new GsonRequestBodyConverter<>(type);
    }
}

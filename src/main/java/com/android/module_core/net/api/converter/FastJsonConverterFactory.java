/*
 * Retrofit asks this stateless factory for a converter for each declared type. Response bodies get
 * a FastJsonResponseBodyConverter bound to that Type, the global ParserConfig and the default
 * parser features. Request bodies get a FastJsonRequestBodyConverter built without the type. The
 * private constructor leaves create() as the only way to obtain a factory.
 */
package com.android.module_core.net.api.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory that reads response bodies and writes request bodies with fastjson
 * (FastJsonResponseBodyConverter / FastJsonRequestBodyConverter), with fastjson's default settings.
 */
public final class FastJsonConverterFactory extends Converter.Factory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    private FastJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new FastJsonResponseBodyConverter<>(type, ParserConfig.getGlobalInstance(), JSON.DEFAULT_PARSER_FEATURE);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new FastJsonRequestBodyConverter<>(null);
    }
}

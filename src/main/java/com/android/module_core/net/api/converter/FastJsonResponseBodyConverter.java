/*
 * A Retrofit converter that reads a whole response body as a string and parses it with fastjson
 * into the type it was built for, using the stored parser config and feature settings.
 */
package com.android.module_core.net.api.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Feature[] EMPTY_SERIALIZER_FEATURES = new Feature[0];
    private Type mType;
    private ParserConfig config;
    /**
     * Bit flags passed to parseObject together with the features array.
     */
    private int featureValues;
    private Feature[] features;

    public FastJsonResponseBodyConverter(Type type, ParserConfig config, int featureValues, Feature... features) {
        this.mType = type;
        this.config = config;
        this.featureValues = featureValues;
        this.features = features;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The finally block closes the body whether parsing succeeds or throws, so a parse error
        // still reaches the caller after the body is released.
        try {
            String json = value.string();
			Type type = this.mType;
			ParserConfig config = this.config;
            int featureValues = this.featureValues;
            Feature[] features = this.features;
            // A null features array is replaced with the shared empty array before parsing.
            if (features == null) {
                features = EMPTY_SERIALIZER_FEATURES;
            }
			T result = JSON.parseObject(json, type, config, featureValues, features);
            return result;
        } finally {
            value.close();
        }
    }
}

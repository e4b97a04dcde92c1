/*
 * A Retrofit converter that serializes an outgoing value to JSON bytes with fastjson and wraps
 * them in a request body typed application/json with UTF-8.
 */
package com.android.module_core.net.api.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    public FastJsonRequestBodyConverter(SerializeConfig config, SerializerFeature... features) {
        this.serializeConfig = config;
        this.serializerFeatures = features;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        byte[] content;
        // Picks one of four toJSONBytes overloads depending on which of config and features is
        // non-null; a constructor call with no features passes an empty array rather than null, so
        // only an explicit null reaches the branches without features.
        if (this.serializeConfig != null) {
            if (this.serializerFeatures != null) {
                content = JSON.toJSONBytes(value,this.serializeConfig , this.serializerFeatures);
            } else {
                content = JSON.toJSONBytes(value,this.serializeConfig);
            }
        } else {
            if (this.serializerFeatures != null) {
                content = JSON.toJSONBytes(value, this.serializerFeatures);
            } else {
                content = JSON.toJSONBytes(value);
            }
        }
        return RequestBody.create(MEDIA_TYPE, content);
    }

}

/*
 * Retrofit converter factory that reads every response body as one String, whatever return type
 * the service method declares. Request bodies are left to the default Converter.Factory behaviour.
 */
package com.norvetra.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {
    public static StringConverterFactory create()
    {
        return new StringConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit)
    {
        // The base Factory returns null here, which tells Retrofit to ask the next registered
        // factory for request-body conversion.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit)
    {
        return new StringResponseConverter();
    }

    private static class StringResponseConverter implements Converter<ResponseBody, String> {
        @Override
        public String convert(ResponseBody value) throws IOException
        {
            return readBody(value);
        }

        public String readBody(ResponseBody responseBody) throws IOException
        {
            // OkHttp's string() reads the whole body into memory and closes it, so the body cannot
            // be read a second time.
            return responseBody.string();
        }
    }
}

/*
 * OkHttp interceptor that copies a fixed header map onto every outgoing request, skipping null
 * values, then sends the rebuilt request down the chain.
 */
package jp.co.pridatia.portal.network.api.client;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * カスタムヘッダ付加Interceptor
 */
public class HeaderInterceptor implements Interceptor {

    /**
     * Kept by reference as given and read again on every request.
     */
    private final Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getValue() != null) {
                // addHeader appends instead of replacing, so a header already on the request is
                // sent twice.
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        return chain.proceed(builder.build());
    }
}

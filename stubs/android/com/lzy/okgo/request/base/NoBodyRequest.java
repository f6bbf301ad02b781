// Stand-in for OkGo's requests without a body: params go into the query string.
package com.lzy.okgo.request.base;

import java.util.Map;

import okhttp3.HttpUrl;

public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {
    private final String method;

    public NoBodyRequest(String url, String method) {
        super(url);
        this.method = method;
    }

    @Override
    protected okhttp3.Request.Builder build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        return new okhttp3.Request.Builder().url(urlBuilder.build()).method(method, null);
    }
}

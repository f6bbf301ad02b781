// Stand-in for OkGo's request base: url, params, headers and tag, run asynchronously over OkHttp.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** Accepted; nothing is cached. */
    public R cacheMode(CacheMode cacheMode) {
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /** A null value leaves the param out. */
    public R params(String key, String value) {
        if (value != null) params.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    /** Builds the OkHttp request: url, method and body. */
    protected abstract okhttp3.Request.Builder build();

    public void execute(AbsCallback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = build().tag(tag);
            for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
            request = builder.build();
        } catch (RuntimeException e) {
            OkGo.runOnMain(() -> callback.onError(Response.error(e)));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkGo.runOnMain(() -> callback.onError(Response.error(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Any non-2xx code goes to onError here; OkGo treats only 404 and 5xx as
                    // errors and converts other codes' bodies.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
                    T body = callback.convertResponse(response);
                    OkGo.runOnMain(() -> callback.onSuccess(Response.success(body)));
                } catch (Throwable t) {
                    OkGo.runOnMain(() -> callback.onError(Response.error(t)));
                } finally {
                    response.close();
                }
            }
        });
    }
}

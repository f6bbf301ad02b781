/*
 * Runs application startup. It stores the application context for static access and builds an
 * OkHttpClient whose interceptor sends requests for the matched hosts to the server chosen by
 * toServer. It then installs that client in OkGo and initializes LitePal.
 */
package com.example.administrator.yszsmanage.app;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

import org.litepal.LitePal;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AppApplication extends Application {
    /**
     * 0: 没有下线提示框, 1: 下线提示框正在显示
     */
    public static int IS_DIALOG = 0;
    /**
     * Null until onCreate runs, so getContext must not be used earlier.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String host = request.url().host();
                    // Other hosts pass through unchanged; when the property is unset, toServer
                    // returns the same url, so matched hosts are unchanged too.
                    if (host.endsWith(".example") || host.equals("203.0.113.10")) {
                        HttpUrl url = HttpUrl.parse(toServer(request.url().toString()));
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        LitePal.initialize(this);
    }

    /**
     * 设置了系统属性 yszs.server (如 http://127.0.0.1:8080) 时, 换掉地址的协议、主机和端口, 路径和参数不变;
     * 未设置时原样返回.
     */
    public static String toServer(String url) {
        String server = System.getProperty("yszs.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // HttpUrl fills in the scheme's default port when the property gives none, so the original
        // port is always replaced. The property must be an http or https url, since HttpUrl.parse
        // returns null for anything else.
        HttpUrl to = HttpUrl.parse(server);
        String result = HttpUrl.parse(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
        // 原地址没有路径时不加 "/"
        return !url.endsWith("/") && result.endsWith("/") ? result.substring(0, result.length() - 1) : result;
    }
}

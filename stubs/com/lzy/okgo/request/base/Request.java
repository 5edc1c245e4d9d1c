// Stand-in for OkGo's base request (com.lzy.net:okgo, not served): collects headers, query
// params and a tag, then sends a GET through OkGo's OkHttpClient.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Headers.Builder headers = new Headers.Builder();
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R headers(String name, String value) {
        headers.set(name, value == null ? "" : value);
        return (R) this;
    }

    public R params(String key, long value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public void execute(final StringCallback callback) {
        onMain(() -> callback.onStart((Request<String, ? extends Request>) (Request) this));
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            Log.e("OkGo", "bad url: " + url);
            onMain(() -> {
                callback.onError(new Response<>(null));
                callback.onFinish();
            });
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            urlBuilder.setQueryParameter(e.getKey(), e.getValue());
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(urlBuilder.build())
                .headers(headers.build())
                .tag(tag)
                .get()
                .build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException is only logged: the error Response built from this failure holds
                // no exception, unlike OkGo's, whose failed Response carries the Throwable.
                Log.e("OkGo", "request failed: " + url, e);
                deliver(call, callback, null, false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String body = null;
                boolean ok = response.isSuccessful();
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    ok = false;
                } finally {
                    response.close();
                }
                deliver(call, callback, body, ok);
            }
        });
    }

    private static void deliver(Call call, StringCallback callback, String body, boolean ok) {
        onMain(() -> {
            // A cancelled call (OkGo.cancelTag) reports nothing.
            if (call.isCanceled()) {
                return;
            }
            if (ok) {
                callback.onSuccess(new Response<>(body));
            } else {
                callback.onError(new Response<>(body));
            }
            callback.onFinish();
        });
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}

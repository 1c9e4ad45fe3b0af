/*
 * Stand-in for the maker's servant base: a real HTTP GET (HttpURLConnection) on a worker thread,
 * routed by AHNetConfigs.serverUrl; parseData and the listener run on the main thread. A failed
 * request, a status other than 200 or a parse error reach the listener's onFailure.
 */
package com.calbedor.mainlib.common.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calbedor.net.AHNetConfigs;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseServant<T> {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    private int method;
    private boolean retryPolicyEnable = true;
    private Object tag;

    public abstract T parseData(String data) throws Exception;

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /** With the retry policy on, a request that fails to connect is sent once more. */
    public void setRetryPolicyEnable(boolean enable) {
        retryPolicyEnable = enable;
    }

    /** The tag reaches the listener with the answer; parseData may set it. */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void getData(final String url, final ResponseListener<T> listener) {
        final String target = AHNetConfigs.serverUrl(url);
        if (AHNetConfigs.getInstance().isDebugLog()) {
            Log.d("BaseServant", "GET " + target);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = new String(fetch(target, retryPolicyEnable ? 2 : 1), StandardCharsets.UTF_8);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(body, listener);
                        }
                    });
                } catch (final HttpStatusException e) {
                    fail(main, listener, e.status, e.getMessage());
                } catch (final IOException | RuntimeException e) {
                    fail(main, listener, -1, String.valueOf(e));
                }
            }
        });
    }

    private void deliver(String body, ResponseListener<T> listener) {
        T result;
        try {
            result = parseData(body);
        } catch (Exception e) {
            listener.onFailure(new AHError(-1, String.valueOf(e)), tag);
            return;
        }
        listener.onReceiveData(result, EDataFrom.FromNet, tag);
    }

    private void fail(Handler main, final ResponseListener<T> listener, final int type, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new AHError(type, msg), tag);
            }
        });
    }

    /** The body of a GET of the (already routed) URL; a status other than 200 is an IOException. */
    public static byte[] fetch(String url, int attempts) throws IOException {
        for (int i = 1; ; i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new HttpStatusException(status, url);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                }
            } catch (HttpStatusException e) {
                throw e;
            } catch (IOException e) {
                if (i >= attempts) {
                    throw e;
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private static class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status, String url) {
            super("HTTP " + status + " " + url);
            this.status = status;
        }
    }
}

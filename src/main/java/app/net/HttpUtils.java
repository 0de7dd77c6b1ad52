package app.net;

import com.seltavik.ld.lang.application.GlobalApplication;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every request of the packs and promotions goes through here. The setting "pack_store_host" (a system property,
 * else the preference of that name), unset by default, replaces the scheme, host and port of each URL,
 * so that the requests reach another server.
 */
public class HttpUtils {
    public static OkHttpClient client;

    public static String resolve(String url) {
        String host = System.getProperty("pack_store_host");
        if ((host == null || host.length() == 0) && GlobalApplication.instance != null) {
            host = GlobalApplication.getPrefs(GlobalApplication.instance).getString("pack_store_host", null);
        }
        int schemeEnd = url.indexOf("://");
        if (host == null || host.length() == 0 || schemeEnd < 0) {
            return url;
        }
        int pathStart = schemeEnd + 3;
        while (pathStart < url.length() && url.charAt(pathStart) != '/' && url.charAt(pathStart) != '?') {
            pathStart++;
        }
        return (host.endsWith("/") ? host.substring(0, host.length() - 1) : host) + url.substring(pathStart);
    }

    public static Request buildRequest(String url) {
        return new Request.Builder().url(resolve(url)).build();
    }

    public static Request createRequest(String url) {
        return buildRequest(url);
    }

    public static String fetchResponse(Request request) throws IOException {
        return fetch(request);
    }

    public static String fetch(Request request) throws IOException {
        if (client == null) {
            client = new OkHttpClient();
        }
        Response response = client.newCall(request).execute();
        try {
            return response.body() != null ? response.body().string() : "";
        } finally {
            response.close();
        }
    }

    public static String getResponse(String url) throws IOException {
        return fetch(buildRequest(url));
    }
}

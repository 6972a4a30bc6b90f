package top.taltadex.app.jellyfishdoctor.api;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the cookies that ReceivedCookiesInterceptor stored at login with every request, so the
 * session of a 114 login holds for the calls after it.
 */
public class HeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A JSON map from cookie name to value; empty before any login and after logout.
        Map<String, Object> cookies = JSON.parseObject(SPUtils.getInstance().getString(ApiService.UPLOAD_COOKIE_KEY));
        if (cookies == null || cookies.isEmpty()) {
            return chain.proceed(request);
        }
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<String, Object> entry : cookies.entrySet()) {
            if (cookie.length() > 0) {
                cookie.append("; ");
            }
            cookie.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return chain.proceed(request.newBuilder().header("Cookie", cookie.toString()).build());
    }
}

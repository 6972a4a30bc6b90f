package top.taltadex.app.jellyfishdoctor.api;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 登录之后获取 cookies存入本地 用于用户信息的保存
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    /**
     * This sees every response but stores cookies only when the encoded request path contains
     * "login". The response is always returned unchanged.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        //检查返回的响应体里边有没有Set-Cookie，有的话存入sp中
        Response originalResponse = chain.proceed(chain.request());

        if (originalResponse.request().url().encodedPath().contains("login")) {
            //获取原始Header
            Headers originalHeaders = originalResponse.headers();

            //提取Cookies
            List<Cookie> cookies = Cookie.parseAll(originalResponse.request().url(), originalHeaders);
            // The map keeps cookies in header order, and a later cookie with the same name
            // overwrites an earlier one. It is stored only when not empty, so a login answer
            // without cookies keeps the earlier ones.
            Map<String,String> cookieMap = MapUtils.newLinkedHashMap();
            for (Cookie cookie : cookies){
                cookieMap.put(cookie.name(),cookie.value());
            }
            if (!cookieMap.isEmpty()) {
                SPUtils.getInstance().put(ApiService.UPLOAD_COOKIE_KEY, JSON.toJSONString(cookieMap));
            }
            // Header names are matched case-insensitively. Order and duplicates are lost in the
            // set, and if there are no headers the previous value is kept.
            if (!originalResponse.headers("set-cookie").isEmpty()) {
                HashSet<String> cookieHeaders = new HashSet<>();
                for (String header : originalResponse.headers("Set-Cookie")) {
                    cookieHeaders.add(header);
                }
                SPUtils.getInstance().put(ApiService.GLOBAL_KEY, cookieHeaders.toString());
            }
        }
        return originalResponse;
    }
}

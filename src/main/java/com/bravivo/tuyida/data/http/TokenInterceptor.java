/*
 * Persists the access token in the private "token" preferences file. As an OkHttp interceptor it
 * adds that token as a Bearer Authorization header to every request while one is stored.
 */
package com.bravivo.tuyida.data.http;

import android.content.SharedPreferences;

import com.bravivo.support.util.Utils;
import com.bravivo.tuyida.data.bean.Token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    private static SharedPreferences preferences() {
        return Utils.getInstance().getContext().getSharedPreferences("token", 0);
    }

    public static void saveToken(Token token) {
        // commit writes synchronously, so the next request already sees the new token.
        preferences().edit().putString("access_token", token.accessToken).commit();
    }

    public static String getToken() {
        return preferences().getString("access_token", null);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = getToken();
        // With no stored token the request goes out unchanged.
        if (token != null) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}

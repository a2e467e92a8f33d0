/*
 * Starts the process-wide services once per process and exposes the application through a static
 * accessor. onCreate records the instance, then runs its setup steps in order: image loading and
 * utility helpers, the dependency graph, crash reporting, the local database, and a connectivity
 * broadcast receiver. The HTTP stack is not built here. getApiService builds Retrofit and the
 * ApiService proxy on its first call and caches both in fields, so later callers share them.
 */
package com.bravivo.tuyida;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDex;

import com.telridor.retrofit2.converter.FastJsonConverterFactory;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.bravivo.support.util.Utils;
import com.bravivo.tuyida.common.imageloader.ImageLoaderHelper;
import com.bravivo.tuyida.common.receiver.NetStatusReceiver;
import com.bravivo.tuyida.data.http.ApiService;
import com.bravivo.tuyida.data.http.TokenInterceptor;
import com.bravivo.tuyida.di.component.AppComponent;
import com.bravivo.tuyida.di.component.DaggerAppComponent;
import com.bravivo.tuyida.di.module.AppModule;
import com.bravivo.tuyida.di.module.HttpModule;
import com.tencent.bugly.Bugly;

import org.litepal.LitePal;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class TuyidaApplication extends Application {

    private AppComponent mAppComponent;

    private ApiService mApiService;
    private Retrofit mRetrofit;

    private static TuyidaApplication sInstance;

    public static TuyidaApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any setup step, so code run by those steps can already reach the application
        // through getInstance. Before onCreate runs, getInstance returns null.
        sInstance = this;


        MultiDex.install(this);

        initLeakCanary();

        initRunoneSupport();

        initComponent();

        initBugly();

        initLitePal();

        initNetwork();

    }

    private void initLeakCanary() {
    }

    private void initRunoneSupport() {
        ImageLoaderHelper.getInstance().init(this);
        Utils.getInstance().init(this);

    }

    private void initLitePal() {
        LitePal.initialize(this);
    }


    private void initComponent() {
        // The guard keeps the component built only once; AppModule receives this application as
        // its context.
        if (mAppComponent == null) {
            mAppComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .httpModule(new HttpModule())
                    .build();
        }
    }

    private void initBugly() {
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);
    }

    private void initNetwork () {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the application context, so connectivity change broadcasts reach the
        // receiver independently of any activity.
        registerReceiver(new NetStatusReceiver(), intentFilter);
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public ApiService getApiService() {
        // Relative @POST paths in ApiService resolve against URL_SERVER, while the token calls
        // name URL_OAUTH in full. Every request passes through TokenInterceptor. Bodies are
        // converted by the fastjson factory, and the RxJava2 adapter lets service methods return
        // Flowable.
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.URL_SERVER)
                    .client(new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).build())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        if (mApiService == null) {
            mApiService = mRetrofit.create(ApiService.class);
        }
        return mApiService;
    }
}

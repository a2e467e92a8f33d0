/*
 * Provides an ApiHelper over the application's API service. It is unscoped, so each injection gets
 * a new one.
 */
package com.bravivo.tuyida.di.module;

import com.bravivo.tuyida.TuyidaApplication;
import com.bravivo.tuyida.data.http.ApiHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class HttpModule {

    @Provides
    ApiHelper provideApiHelper() {
        return new ApiHelper(TuyidaApplication.getInstance().getApiService());
    }
}

/*
 * Dagger module holding the Application; it declares no provider methods.
 */
package com.bravivo.tuyida.di.module;

import android.app.Application;

import dagger.Module;

@Module
public class AppModule {

    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }
}

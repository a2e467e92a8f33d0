/*
 * Root Dagger component over AppModule and HttpModule, exposing the activity and fragment
 * subcomponents.
 */
package com.bravivo.tuyida.di.component;

import com.bravivo.tuyida.di.module.AppModule;
import com.bravivo.tuyida.di.module.HttpModule;

import dagger.Component;

@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    ActivityComponent activityComponent();

    FragmentComponent fragmentComponent();
}

/*
 * Dagger subcomponent for activities; only VehicleBindActivity has an injection method.
 */
package com.bravivo.tuyida.di.component;

import com.bravivo.tuyida.ui.user.vehicle.VehicleBindActivity;

import dagger.Subcomponent;

@Subcomponent
public interface ActivityComponent {

    void inject(VehicleBindActivity activity);
}

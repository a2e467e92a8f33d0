/*
 * Vehicle binding presenter. It loads brands, checks whether a vehicle number exists, and submits
 * the form data with the front, reverse and extra picture files.
 */
package com.bravivo.tuyida.mvp.presenter.vehicle;

import com.bravivo.tuyida.common.base.BasePresenter;
import com.bravivo.tuyida.data.http.ApiHelper;
import com.bravivo.tuyida.mvp.contract.vehicle.VehicleBindContract;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class VehicleBindPresenter extends BasePresenter<VehicleBindContract.View> {

    @Inject
    public VehicleBindPresenter(ApiHelper apiHelper) {
        super(apiHelper);
    }

    public void getBrandList() {
        request(mApiHelper.getBrandList(), response -> mView.showBrandList(response.data));
    }

    public void checkVehicleNo(String vehicleNo) {
        // vehicleNo is captured by the lambda, so the view learns which number the answer belongs
        // to.
        request(mApiHelper.isVehicleExists(vehicleNo), response -> mView.showVehicleNo(vehicleNo, response.data));
    }

    public void submitVehicleInfo(String dataValue, File front, File reverse, List<File> pictures) {
        requestEdit(mApiHelper.submitVehicleInfo(dataValue, front, reverse, pictures), () -> mView.submitSuccess());
    }
}

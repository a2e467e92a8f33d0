/*
 * View contract for vehicle binding: a brand list, a vehicle number with whether it already
 * exists, and submit success.
 */
package com.bravivo.tuyida.mvp.contract.vehicle;

import com.bravivo.tuyida.common.base.BaseView;
import com.bravivo.tuyida.data.bean.VehicleBrandInfo;

import java.util.List;

public interface VehicleBindContract {

    interface View extends BaseView {
        void showBrandList(List<VehicleBrandInfo> list);

        void showVehicleNo(String vehicleNo, boolean exists);

        void submitSuccess();
    }
}

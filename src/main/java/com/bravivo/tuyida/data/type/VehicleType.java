/*
 * Source-only IntDef limiting int values to the two vehicle type constants; lint checks it, and
 * nothing checks it at runtime.
 */
package com.bravivo.tuyida.data.type;

import android.support.annotation.IntDef;

import com.bravivo.tuyida.common.constant.Constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Constant.VEHICLE_TYPE_PERSONAL, Constant.VEHICLE_TYPE_ENTERPRISE})
@Retention(RetentionPolicy.SOURCE)
public @interface VehicleType {
}

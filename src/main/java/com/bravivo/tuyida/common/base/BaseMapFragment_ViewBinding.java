/*
 * ButterKnife binding that adds the required map_view lookup for BaseMapFragment on top of the
 * base fragment binding.
 */
package com.bravivo.tuyida.common.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.bravivo.tuyida.R;

public class BaseMapFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseMapFragment target;

  @UiThread
  public BaseMapFragment_ViewBinding(BaseMapFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no map_view of type MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    BaseMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clear the subclass field first, then let the base binding clear its own target.
    target.mMapView = null;

    super.unbind();
  }
}

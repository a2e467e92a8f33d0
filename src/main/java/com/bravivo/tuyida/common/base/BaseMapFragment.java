/*
 * Fragment base that forwards lifecycle calls to the MapView bound from R.id.map_view.
 */
package com.bravivo.tuyida.common.base;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps2d.MapView;

public abstract class BaseMapFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected MapView mMapView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mMapView is already bound here because onCreateView runs before this.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Must run before super, whose unbind sets mMapView to null.
        mMapView.onDestroy();
        super.onDestroyView();
    }
}

/*
 * Map screen for finding a place and navigating to it. Typing a name and pressing search geocodes
 * up to 10 matches into a list. Tapping a match, a collected place, or choosing the map centre
 * calls select, which fills the bottom panel, drops a marker and asks the presenter for the
 * collected state. Collecting, uncollecting and the collected list require a stored token.
 * Navigation hands a geo: URI to another app, and Back first closes whichever list is open.
 */
package com.bravivo.tuyida.ui.navi;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bravivo.support.util.EmptyUtils;
import com.bravivo.support.util.ToastUtils;
import com.bravivo.tuyida.R;
import com.bravivo.tuyida.common.base.BaseMapFragment;
import com.bravivo.tuyida.common.utils.BackHandlerHelper;
import com.bravivo.tuyida.common.utils.DialogHelper;
import com.bravivo.tuyida.common.utils.ParamModelHelper;
import com.bravivo.tuyida.data.bean.CollectLocationInfo;
import com.bravivo.tuyida.data.http.TokenInterceptor;
import com.bravivo.tuyida.di.component.FragmentComponent;
import com.bravivo.tuyida.mvp.contract.navi.NaviContract;
import com.bravivo.tuyida.mvp.presenter.navi.NaviPresenter;
import com.bravivo.tuyida.ui.user.LoginActivity;
import com.bravivo.tuyida.ui.widget.Collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NaviFragment extends BaseMapFragment<NaviPresenter> implements NaviContract.View,
        BackHandlerHelper.FragmentBackHandler {
    EditText mEtSearch;
    LinearLayout mLayoutAction;
    TextView mTvClear;
    View mLayoutBottom;
    TextView mTvAddress;
    TextView mTvDirection;
    Collect mCollect;
    View mLayoutCollectList;
    RecyclerView mRcvPoi;
    RecyclerView mRcvCollect;

    Geocoder mGeocoder;
    private AMap mAMap;
    /**
     * Place shown in the bottom panel. It is null until the first select, and poiId, clickCollect
     * and doNavi all read it.
     */
    private CollectLocationInfo mSelected;
    /**
     * Server record of the selected place when it is collected, otherwise null; uncollecting sends
     * its locationUID.
     */
    private CollectLocationInfo mCollectInfo;

    public static NaviFragment getInstance() {
        return new NaviFragment();
    }

    @Override
    protected int setupLayout() {
        return R.layout.fragment_navi;
    }

    @Override
    protected void setupInject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void init() {
        mGeocoder = new Geocoder(getActivity(), Locale.getDefault());
        // init runs after binding, so mMapView is already set.
        mAMap = mMapView.getMap();
        mRcvPoi.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcvCollect.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            String name = v.getText().toString().trim();
            // A search starts only for the search action with non-blank text, and returns at most
            // 10 matches. post moves the results onto the UI thread before showPoi touches views.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && EmptyUtils.isNotEmpty(name)) {
                mGeocoder.getFromLocationName(name, 10, addresses -> mEtSearch.post(() -> showPoi(addresses)));
            }
            // The search action is consumed even when the text is blank; other actions fall
            // through to default handling.
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        mCollect.setOnClickListener(v -> clickCollect());
    }

    /**
     * Converts a geocoder Address into a place. locationUID stays null, and only the first address
     * line is kept.
     */
    private static CollectLocationInfo place(Address address) {
        CollectLocationInfo place = new CollectLocationInfo();
        place.locationName = address.getFeatureName();
        place.address = address.getAddressLine(0);
        place.latitude = address.getLatitude();
        place.longitude = address.getLongitude();
        return place;
    }

    private void showPoi(List<Address> addresses) {
        List<CollectLocationInfo> places = new ArrayList<>();
        for (Address address : addresses) {
            places.add(place(address));
        }
        // A new adapter replaces the old list each time.
        mRcvPoi.setAdapter(new PoiAdapter(places));
        mRcvPoi.setVisibility(View.VISIBLE);
        // The action row is hidden while results are shown; hidePoi reverses both changes.
        mLayoutAction.setVisibility(View.GONE);
    }

    private void hidePoi() {
        mRcvPoi.setVisibility(View.GONE);
        mLayoutAction.setVisibility(View.VISIBLE);
    }

    private void select(CollectLocationInfo place) {
        mSelected = place;
        hidePoi();
        mLayoutCollectList.setVisibility(View.GONE);
        // Distance is measured from the current map centre, not the device position;
        // Location.distanceBetween writes metres into distance[0].
        LatLng center = mAMap.getCameraPosition().target;
        float[] distance = new float[1];
        Location.distanceBetween(center.latitude, center.longitude, place.latitude, place.longitude, distance);
        mTvAddress.setText(place.locationName + "\n" + place.address);
        // Metres become kilometres for the format string, so 2500 m is passed as 2.5.
        mTvDirection.setText(getString(R.string.distance, distance[0] / 1000));
        mLayoutBottom.setVisibility(View.VISIBLE);
        LatLng latLng = new LatLng(place.latitude, place.longitude);
        // Clearing first leaves a single marker, the one for this place.
        mAMap.clear();
        mAMap.addMarker(new MarkerOptions().position(latLng).title(place.locationName));
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        // The toggle stays at not collected until the presenter's answer arrives through
        // showCollectState.
        mCollect.setCollected(false);
        mPresenter.isCollectLocation(poiId());
    }

    // PoiID 由坐标得出
    private String poiId() {
        // Longitude comes first, and Locale.US forces a dot separator. So longitude 120.5 and
        // latitude 30.25 give 120.500000,30.250000.
        return String.format(Locale.US, "%.6f,%.6f", mSelected.longitude, mSelected.latitude);
    }

    private boolean checkLogin() {
        // No stored token means not logged in. The dialog's action opens LoginActivity, and the
        // caller stops.
        if (TokenInterceptor.getToken() == null) {
            DialogHelper.showLoginDialog(getActivity(),
                    (dialog, which) -> startActivity(new Intent(getActivity(), LoginActivity.class)));
            return false;
        }
        return true;
    }

    private void clickCollect() {
        if (!checkLogin()) {
            return;
        }
        // Assumes a place is selected. When it is collected, mCollectInfo must already hold the
        // record from showCollectState.
        if (mCollect.isCollected()) {
            mPresenter.uncollectLocation(mCollectInfo.locationUID, poiId());
        } else {
            // Keys are kept in this order in the JSON, and the coordinates go in as numbers.
            String dataValue = new ParamModelHelper()
                    .setParam("PoiID", poiId())
                    .setParam("LocationName", mSelected.locationName)
                    .setParam("Address", mSelected.address)
                    .setParam("Longitude", mSelected.longitude)
                    .setParam("Latitude", mSelected.latitude)
                    .toJson();
            mPresenter.collectLocation(dataValue, poiId());
        }
    }

    @Override
    public void showCollectState(CollectLocationInfo info) {
        // Keeps the record for a later uncollect, and sets the toggle from whether a record
        // exists.
        mCollectInfo = info;
        mCollect.setCollected(info != null);
    }

    @Override
    public void showCollectList(List<CollectLocationInfo> list) {
        // Reuses PoiAdapter, so tapping a collected place selects it just like a search result.
        mRcvCollect.setAdapter(new PoiAdapter(list));
        mLayoutCollectList.setVisibility(View.VISIBLE);
    }

    public void clickClear() {
        mEtSearch.setText("");
        // An empty adapter drops the old results before the list is hidden.
        showPoi(new ArrayList<>());
        hidePoi();
    }

    public void clickReturn() {
        popFragment();
    }

    public void getCollectList() {
        if (checkLogin()) {
            mPresenter.getCollectList();
        }
    }

    public void clickCloseCollect() {
        mLayoutCollectList.setVisibility(View.GONE);
    }

    public void clickChoosePoint() {
        LatLng center = mAMap.getCameraPosition().target;
        // Fallback place named map_point, used when reverse geocoding finds nothing or fails.
        Address address = new Address(Locale.getDefault());
        address.setFeatureName(getString(R.string.map_point));
        try {
            List<Address> addresses = mGeocoder.getFromLocation(center.latitude, center.longitude, 1);
            address = EmptyUtils.isEmpty(addresses) ? address : addresses.get(0);
        } catch (IOException e) {
            // A geocoder I/O error is only toasted; the point is still selected, under the
            // fallback name.
            ToastUtils.showShortToast(e.getMessage());
        }
        // The map centre overrides the geocoder's coordinates, so the exact chosen point is kept.
        address.setLatitude(center.latitude);
        address.setLongitude(center.longitude);
        select(place(address));
    }

    public void clickNavi() {
        doNavi();
    }

    public void doNavi() {
        if (mSelected == null) {
            ToastUtils.showShortToast(R.string.no_place_selected);
            return;
        }
        // The label is URI-encoded. For latitude 30.25, longitude 120.5 and name A B the URI is
        // geo:30.25,120.5?q=30.25,120.5(A%20B).
        String point = mSelected.latitude + "," + mSelected.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(mSelected.locationName) + ")"));
        // When no installed app can handle the URI, a toast is shown instead of starting an
        // activity.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            ToastUtils.showShortToast(R.string.no_navi_app);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns whether either list was open, so Back is consumed only in that case. The
        // collected list closes first; otherwise hidePoi runs, even when nothing was open.
        boolean open = mLayoutCollectList.getVisibility() == View.VISIBLE || mRcvPoi.getVisibility() == View.VISIBLE;
        if (mLayoutCollectList.getVisibility() == View.VISIBLE) {
            clickCloseCollect();
        } else {
            hidePoi();
        }
        return open;
    }

    /**
     * Shows places in the built-in two-line item, name first and then address. It keeps the list
     * it is given, not a copy.
     */
    private class PoiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<CollectLocationInfo> mPlaces;

        PoiAdapter(List<CollectLocationInfo> places) {
            mPlaces = places;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent,
                    false);
            // ViewHolder is abstract, so an empty anonymous subclass is enough here.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CollectLocationInfo place = mPlaces.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(place.locationName);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(place.address);
            // The listener captures this row's place, so rebinding a recycled row replaces it.
            holder.itemView.setOnClickListener(v -> select(place));
        }

        @Override
        public int getItemCount() {
            return mPlaces.size();
        }
    }
}

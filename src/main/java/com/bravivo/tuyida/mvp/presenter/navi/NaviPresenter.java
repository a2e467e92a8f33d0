/*
 * Map screen presenter. It loads collected places, asks whether a POI is collected, and collects
 * or uncollects. After each change it queries the POI again, so the view's state always comes from
 * the server.
 */
package com.bravivo.tuyida.mvp.presenter.navi;

import com.bravivo.tuyida.common.base.BasePresenter;
import com.bravivo.tuyida.data.bean.EditResult;
import com.bravivo.tuyida.data.http.ApiHelper;
import com.bravivo.tuyida.data.http.HttpResponse;
import com.bravivo.tuyida.mvp.contract.navi.NaviContract;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class NaviPresenter extends BasePresenter<NaviContract.View> {

    @Inject
    public NaviPresenter(ApiHelper apiHelper) {
        super(apiHelper);
    }

    public void getCollectList() {
        request(mApiHelper.getCollectLocationList(), response -> mView.showCollectList(response.data));
    }

    public void isCollectLocation(String poiId) {
        request(mApiHelper.isCollectLocation(poiId), response -> mView.showCollectState(response.data));
    }

    public void collectLocation(String dataValue, String poiId) {
        request(mApiHelper.collectLocation(dataValue), refreshState(poiId));
    }

    public void uncollectLocation(String locationUid, String poiId) {
        request(mApiHelper.uncollectLocation(locationUid), refreshState(poiId));
    }

    /**
     * Runs after any response with code 200, whatever EditResult says, because request is used
     * here rather than requestEdit.
     */
    private Consumer<HttpResponse<EditResult>> refreshState(String poiId) {
        return response -> isCollectLocation(poiId);
    }
}

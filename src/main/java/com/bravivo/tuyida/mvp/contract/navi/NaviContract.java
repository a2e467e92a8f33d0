/*
 * Contract for the map screen: the presenter reports the collected places and whether the selected
 * place is collected.
 */
package com.bravivo.tuyida.mvp.contract.navi;

import com.bravivo.tuyida.common.base.BaseView;
import com.bravivo.tuyida.data.bean.CollectLocationInfo;

import java.util.List;

public interface NaviContract {

    interface View extends BaseView {
        void showCollectList(List<CollectLocationInfo> list);

        // info 为 null 表示未收藏
        void showCollectState(CollectLocationInfo info);
    }
}

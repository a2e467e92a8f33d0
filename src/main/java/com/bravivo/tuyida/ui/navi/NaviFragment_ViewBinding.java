/*
 * Wires NaviFragment's views from the inflated layout: the constructor first lets the base
 * map-fragment binding do its part, then looks up each required view by id. It assigns the typed
 * views to the fragment's fields and attaches debouncing click listeners that forward to fragment
 * methods. Views that carry a listener are also kept in private fields so unbind can detach them.
 * unbind reverses this work, may run only once per instance, and finishes by unbinding the base
 * binding.
 */
package com.bravivo.tuyida.ui.navi;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.tuyida.R;
import com.bravivo.tuyida.common.base.BaseMapFragment_ViewBinding;
import com.bravivo.tuyida.ui.widget.Collect;

public class NaviFragment_ViewBinding extends BaseMapFragment_ViewBinding {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private NaviFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for each View field below.
   */
  private View clearView;

  private View returnView;

  private View collectView;

  private View choosePointView;

  private View naviBottomView;

  private View naviView;

  private View closeCollectView;

  @UiThread
  public NaviFragment_ViewBinding(final NaviFragment target, View source) {
    // The base binding runs first, so the base class's views are in place before this class's
    // views are looked up.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type, so a layout mismatch fails at bind time.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLayoutAction = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'mLayoutAction'", LinearLayout.class);
    View view;
    // tv_clear is both a field and a click target, so it is fetched untyped once, then cast for
    // the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'clickClear'");
    target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    clearView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its reset runs on the
    // main thread, so a quick double tap calls clickClear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
    // These layouts are stored as plain View, so no type check is made for them.
    target.mLayoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'mTvDirection'", TextView.class);
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'mCollect'", Collect.class);
    target.mLayoutCollectList = Utils.findRequiredView(source, R.id.layout_collect_list, "field 'mLayoutCollectList'");
    target.mRcvPoi = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRcvPoi'", RecyclerView.class);
    target.mRcvCollect = Utils.findRequiredViewAsType(source, R.id.rcv_collect, "field 'mRcvCollect'", RecyclerView.class);
    // fl_return has no field on the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.fl_return, "method 'clickReturn'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_collect, "method 'getCollectList'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCollectList();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_point, "method 'clickChoosePoint'");
    choosePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoosePoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_navi_bottom, "method 'doNavi'");
    naviBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNavi();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navi, "method 'clickNavi'");
    naviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNavi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_collect, "method 'clickCloseCollect'");
    closeCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseCollect();
      }
    });
  }

  @Override
  public void unbind() {
    NaviFragment target = this.target;
    // A second unbind on the same instance throws here instead of failing later on the already
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mLayoutAction = null;
    target.mTvClear = null;
    target.mLayoutBottom = null;
    target.mTvAddress = null;
    target.mTvDirection = null;
    target.mCollect = null;
    target.mLayoutCollectList = null;
    target.mRcvPoi = null;
    target.mRcvCollect = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable.
    clearView.setOnClickListener(null);
    clearView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    choosePointView.setOnClickListener(null);
    choosePointView = null;
    naviBottomView.setOnClickListener(null);
    naviBottomView = null;
    naviView.setOnClickListener(null);
    naviView = null;
    closeCollectView.setOnClickListener(null);
    closeCollectView = null;

    // Base bindings are cleared last, the reverse of the constructor, where they were made first.
    super.unbind();
  }
}

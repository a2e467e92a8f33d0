/*
 * Binds the views of a vehicle-binding screen onto the fields of a VehicleBindActivity and routes
 * its clicks to that activity, then undoes both. The constructor looks up each view by id under a
 * root view, casts it to the expected widget type and stores it in the target's field. Clickable
 * views get a DebouncingOnClickListener that calls target.submit() or target.onClick(view), and
 * they are also kept in this class's own fields so unbind can detach those listeners. The
 * superclass binds first in the constructor and is released last in unbind. A second call to
 * unbind throws.
 */
package com.bravivo.tuyida.ui.user.vehicle;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.tuyida.R;
import com.bravivo.tuyida.common.base.BaseActivity_ViewBinding;

public class VehicleBindActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind runs, which sets it to null; that null is how unbind detects a repeated
   * call.
   */
  private VehicleBindActivity target;

  /**
   * Only the views that got a click listener are kept here, so unbind can clear those listeners;
   * views bound just for display are not stored.
   */
  private View tvRightView;
  private View ivVehicleView;
  private View ivLicenseFrontView;
  private View ivLicenseReverseView;
  private View layoutVehicleTypeView;
  private View layoutVehicleColorView;
  private View layoutBrandView;
  private View layoutVehicleNumberView;

  @UiThread
  public VehicleBindActivity_ViewBinding(VehicleBindActivity target) {
    // Uses the window's decor view as the root, so every id is searched through the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleBindActivity_ViewBinding(final VehicleBindActivity target, View source) {
    // Base-class views are bound before this class's own views, mirroring unbind, which releases
    // them last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source instead of returning null; the
    // description string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'submit'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners and
    // re-enables it on a later posted message, so a second tap on any bound view before then is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // Every view except tv_right passes the clicked view p0 to one shared onClick, so the
    // activity's onClick must tell sources apart by the view itself or its id.
    view = Utils.findRequiredView(source, R.id.iv_vehicle, "field 'mIvVehicle' and method 'onClick'");
    target.mIvVehicle = Utils.castView(view, R.id.iv_vehicle, "field 'mIvVehicle'", ImageView.class);
    ivVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only looked up and cast in one call; they get no listener, so nothing is
    // stored for unbind here.
    target.mRcvVehiclePicture = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle_picture, "field 'mRcvVehiclePicture'", RecyclerView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_color, "field 'mTvColor'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'mTvType'", TextView.class);
    target.mEtPeopleNumber = Utils.findRequiredViewAsType(source, R.id.et_people_number, "field 'mEtPeopleNumber'", EditText.class);
    target.mLayoutPeopleNumber = Utils.findRequiredViewAsType(source, R.id.layout_people_number, "field 'mLayoutPeopleNumber'", LinearLayout.class);
    target.mEtEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'mEtEnterpriseName'", EditText.class);
    target.mLayoutEnterpriseName = Utils.findRequiredViewAsType(source, R.id.layout_enterprise_name, "field 'mLayoutEnterpriseName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_license_front, "field 'mIvLicenseFront' and method 'onClick'");
    target.mIvLicenseFront = Utils.castView(view, R.id.iv_license_front, "field 'mIvLicenseFront'", ImageView.class);
    ivLicenseFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license_reverse, "field 'mIvLicenseReverse' and method 'onClick'");
    target.mIvLicenseReverse = Utils.castView(view, R.id.iv_license_reverse, "field 'mIvLicenseReverse'", ImageView.class);
    ivLicenseReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_number, "field 'mTvVehicleNumber'", TextView.class);
    target.mEtCurbWeight = Utils.findRequiredViewAsType(source, R.id.et_curb_weight, "field 'mEtCurbWeight'", EditText.class);
    target.mLayoutCurbWeight = Utils.findRequiredViewAsType(source, R.id.layout_curb_weight, "field 'mLayoutCurbWeight'", LinearLayout.class);
    target.mEtLoadWeight = Utils.findRequiredViewAsType(source, R.id.et_load_weight, "field 'mEtLoadWeight'", EditText.class);
    target.mLayoutLoadWeight = Utils.findRequiredViewAsType(source, R.id.layout_load_weight, "field 'mLayoutLoadWeight'", LinearLayout.class);
    target.mLine1 = Utils.findRequiredView(source, R.id.line_1, "field 'mLine1'");
    target.mLine2 = Utils.findRequiredView(source, R.id.line_2, "field 'mLine2'");
    target.mLine3 = Utils.findRequiredView(source, R.id.line_3, "field 'mLine3'");
    // These layout rows bind a click method but no activity field, so the view is kept only to
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.layout_vehicle_type, "method 'onClick'");
    layoutVehicleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vehicle_color, "method 'onClick'");
    layoutVehicleColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_brand, "method 'onClick'");
    layoutBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vehicle_number, "method 'onClick'");
    layoutVehicleNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before the views are released, so any later unbind finds null and
    // throws rather than clearing twice.
    VehicleBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mIvVehicle = null;
    target.mRcvVehiclePicture = null;
    target.mTvBrand = null;
    target.mTvColor = null;
    target.mTvType = null;
    target.mEtPeopleNumber = null;
    target.mLayoutPeopleNumber = null;
    target.mEtEnterpriseName = null;
    target.mLayoutEnterpriseName = null;
    target.mIvLicenseFront = null;
    target.mIvLicenseReverse = null;
    target.mTvVehicleNumber = null;
    target.mEtCurbWeight = null;
    target.mLayoutCurbWeight = null;
    target.mEtLoadWeight = null;
    target.mLayoutLoadWeight = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLine3 = null;

    // Each anonymous listener holds the final target, so removing the listeners stops these views
    // from keeping the activity reachable after unbind.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivVehicleView.setOnClickListener(null);
    ivVehicleView = null;
    ivLicenseFrontView.setOnClickListener(null);
    ivLicenseFrontView = null;
    ivLicenseReverseView.setOnClickListener(null);
    ivLicenseReverseView = null;
    layoutVehicleTypeView.setOnClickListener(null);
    layoutVehicleTypeView = null;
    layoutVehicleColorView.setOnClickListener(null);
    layoutVehicleColorView = null;
    layoutBrandView.setOnClickListener(null);
    layoutBrandView = null;
    layoutVehicleNumberView.setOnClickListener(null);
    layoutVehicleNumberView = null;

    // Base-class bindings are released only after this class's own fields and listeners are
    // cleared.
    super.unbind();
  }
}

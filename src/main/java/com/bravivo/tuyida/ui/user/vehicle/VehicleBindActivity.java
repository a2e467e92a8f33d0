/*
 * Form for registering a vehicle. The user picks type, color and brand from lists, enters a plate
 * number that the presenter checks, and picks license photos and vehicle pictures through the
 * content picker. Picked images are copied into the cache directory and held as files. submit
 * validates the choices, builds a JSON parameter object whose fields depend on the vehicle type,
 * and passes it to the presenter with the files. On success it posts refresh events on the default
 * EventBus and closes.
 */
package com.bravivo.tuyida.ui.user.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.support.util.EmptyUtils;
import com.bravivo.support.util.ToastUtils;
import com.bravivo.tuyida.R;
import com.bravivo.tuyida.common.base.BaseActivity;
import com.bravivo.tuyida.common.constant.Constant;
import com.bravivo.tuyida.common.eventbus.MyEvent;
import com.bravivo.tuyida.common.imageloader.ImageLoaderHelper;
import com.bravivo.tuyida.common.utils.ParamModelHelper;
import com.bravivo.tuyida.data.bean.VehicleBrandInfo;
import com.bravivo.tuyida.di.component.ActivityComponent;
import com.bravivo.tuyida.mvp.contract.vehicle.VehicleBindContract;
import com.bravivo.tuyida.mvp.presenter.vehicle.VehicleBindPresenter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class VehicleBindActivity extends BaseActivity<VehicleBindPresenter> implements VehicleBindContract.View {
    TextView mTvRight;
    ImageView mIvVehicle;
    RecyclerView mRcvVehiclePicture;
    TextView mTvBrand;
    TextView mTvColor;
    TextView mTvType;
    EditText mEtPeopleNumber;
    LinearLayout mLayoutPeopleNumber;
    EditText mEtEnterpriseName;
    LinearLayout mLayoutEnterpriseName;
    ImageView mIvLicenseFront;
    ImageView mIvLicenseReverse;
    TextView mTvVehicleNumber;
    EditText mEtCurbWeight;
    LinearLayout mLayoutCurbWeight;
    EditText mEtLoadWeight;
    LinearLayout mLayoutLoadWeight;
    View mLine1;
    View mLine2;
    View mLine3;

    /**
     * Zero means no type has been chosen yet; choices from the list start at 1.
     */
    private int mVehicleType;
    /**
     * Set only when a brand is picked from the presenter's list; while it is null, submit refuses.
     */
    private String mBrandUid;
    /**
     * Cached copies of the picked license photos; both must be set before submit.
     */
    private File mFront;
    private File mReverse;
    /**
     * Vehicle pictures in pick order. The adapter reads this list directly, so the adapter must be
     * notified after each add.
     */
    private final List<File> mPictures = new ArrayList<>();

    @Override
    protected int setupLayout() {
        return R.layout.activity_vehicle_bind;
    }

    @Override
    protected void setupInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRcvVehiclePicture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRcvVehiclePicture.setAdapter(new PictureAdapter());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_vehicle_type:
                // List position 0 becomes type 1, so once a type is chosen the stored value is
                // never 0.
                showList(getResources().getStringArray(R.array.vehicle_types),
                        (dialog, itemView, position, text) -> setVehicleType(position + 1, text));
                break;
            case R.id.layout_vehicle_color:
                showList(getResources().getStringArray(R.array.vehicle_colors),
                        (dialog, itemView, position, text) -> mTvColor.setText(text));
                break;
            case R.id.layout_brand:
                mPresenter.getBrandList();
                break;
            case R.id.layout_vehicle_number:
                // The dialog starts with the current plate text. The entered value is trimmed and
                // appears only after the presenter reports through showVehicleNo that it is not
                // taken.
                new MaterialDialog.Builder(this)
                        .input(getString(R.string.input_vehicle_number), mTvVehicleNumber.getText(),
                                (dialog, input) -> mPresenter.checkVehicleNo(input.toString().trim()))
                        .show();
                break;
            // Any other clicked id opens the image picker. For example, id 0x7f0a0123 gives
            // request code 0x0123. onActivityResult masks the license ids the same way to tell
            // which slot to fill.
            default:
                // 请求码取 id 的低 16 位
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                        view.getId() & 0xffff);
                break;
        }
    }

    private void showList(CharSequence[] items, MaterialDialog.ListCallback callback) {
        new MaterialDialog.Builder(this).items(items).itemsCallback(callback).show();
    }

    private void setVehicleType(int vehicleType, CharSequence text) {
        mVehicleType = vehicleType;
        mTvType.setText(text);
        // Personal vehicles show only the people-number row; every other type hides that row and
        // shows the enterprise and weight rows and their divider lines.
        boolean personal = vehicleType == Constant.VEHICLE_TYPE_PERSONAL;
        mLayoutPeopleNumber.setVisibility(personal ? View.VISIBLE : View.GONE);
        for (View view : new View[]{mLayoutEnterpriseName, mLayoutCurbWeight, mLayoutLoadWeight, mLine1, mLine2,
                mLine3}) {
            view.setVisibility(personal ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showBrandList(List<VehicleBrandInfo> list) {
        // Names are built in list order, so a picked position indexes the same VehicleBrandInfo in
        // the captured list.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).name;
        }
        showList(names, (dialog, itemView, position, text) -> {
            mBrandUid = list.get(position).uid;
            mTvBrand.setText(text);
        });
    }

    @Override
    public void showVehicleNo(String vehicleNo, boolean exists) {
        // A plate that already exists is rejected with a toast, and the previous text stays.
        if (exists) {
            ToastUtils.showShortToast(R.string.vehicle_exists);
        } else {
            mTvVehicleNumber.setText(vehicleNo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // nanoTime gives each copy a fresh name, since Files.copy without options fails if the
        // target file already exists.
        File file = new File(getCacheDir(), "picture_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            ToastUtils.showShortToast(e.getMessage());
            return;
        }
        String uri = "file://" + file.getPath();
        if (requestCode == (R.id.iv_license_front & 0xffff)) {
            mFront = file;
            ImageLoaderHelper.getInstance().display(uri, mIvLicenseFront);
        } else if (requestCode == (R.id.iv_license_reverse & 0xffff)) {
            mReverse = file;
            ImageLoaderHelper.getInstance().display(uri, mIvLicenseReverse);
        } else {
            // Any request code other than the two license codes is treated as a vehicle picture
            // and appended.
            mPictures.add(file);
            mRcvVehiclePicture.getAdapter().notifyDataSetChanged();
        }
    }

    public void submit() {
        String vehicleNo = mTvVehicleNumber.getText().toString();
        String color = mTvColor.getText().toString();
        // Checks run in order and stop at the first missing choice. Vehicle pictures and the
        // type-specific text fields are not required and may be empty.
        if (mVehicleType == 0) {
            ToastUtils.showShortToast(R.string.select_vehicle_type);
        } else if (EmptyUtils.isEmpty(vehicleNo)) {
            ToastUtils.showShortToast(R.string.input_vehicle_number);
        } else if (mBrandUid == null) {
            ToastUtils.showShortToast(R.string.select_brand);
        } else if (EmptyUtils.isEmpty(color)) {
            ToastUtils.showShortToast(R.string.select_color);
        } else if (mFront == null) {
            ToastUtils.showShortToast(R.string.select_license_front);
        } else if (mReverse == null) {
            ToastUtils.showShortToast(R.string.select_license_reverse);
        } else {
            ParamModelHelper param = new ParamModelHelper()
                    .setParam("VehicleClasses", mVehicleType)
                    .setParam("VehicleNo", vehicleNo)
                    .setParam("VehicleBrandUID", mBrandUid)
                    .setParam("VehicleColor", color);
            // Type-specific fields are sent as trimmed strings: the people number for personal
            // vehicles, otherwise the enterprise name, curb weight and load weight.
            if (mVehicleType == Constant.VEHICLE_TYPE_PERSONAL) {
                param.setParam("PeopleNumber", mEtPeopleNumber.getText().toString().trim());
            } else {
                param.setParam("EnterpriseName", mEtEnterpriseName.getText().toString().trim())
                        .setParam("CurbWeight", mEtCurbWeight.getText().toString().trim())
                        .setParam("LoadWeight", mEtLoadWeight.getText().toString().trim());
            }
            mPresenter.submitVehicleInfo(param.toJson(), mFront, mReverse, mPictures);
        }
    }

    @Override
    public void submitSuccess() {
        ToastUtils.showShortToast(R.string.submit_success);
        // The list refresh event carries whether the vehicle is personal. A RefreshMine event
        // flagged with vehicleBind is posted before the screen closes.
        EventBus.getDefault().post(new MyEvent.RefreshVehicleList(mVehicleType == Constant.VEHICLE_TYPE_PERSONAL));
        MyEvent.RefreshMine refreshMine = new MyEvent.RefreshMine();
        refreshMine.setVehicleBind(true);
        EventBus.getDefault().post(refreshMine);
        finish();
    }

    /**
     * Shows each file in mPictures as an ImageView, with no click handling.
     */
    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Each thumbnail copies the layout params of mIvVehicle, so it takes that view's size.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(mIvVehicle.getLayoutParams()));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageLoaderHelper.getInstance().display("file://" + mPictures.get(position).getPath(),
                    (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return mPictures.size();
        }
    }
}

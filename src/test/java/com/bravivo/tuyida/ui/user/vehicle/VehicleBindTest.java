/*
 * Walks VehicleBindActivity through its submit checks under Robolectric. It fixes one missing
 * field at a time and expects that check's toast, until submit finishes the activity, and then
 * reads the saved vehicle back from ApiServer. The helpers drive the dialogs through ShadowDialog:
 * pick opens a list and clicks a row, and plate types into an input dialog and confirms it.
 * picture answers the activity's pending startActivityForResult with a file Uri. A vehicle is
 * saved for the logged-in user before the activity starts, so the duplicate-plate check has a
 * plate to find.
 */
package com.bravivo.tuyida.ui.user.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.bravivo.tuyida.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static com.bravivo.tuyida.TestUtils.await;
import static com.bravivo.tuyida.TestUtils.click;
import static com.bravivo.tuyida.TestUtils.login;
import static com.bravivo.tuyida.TestUtils.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleBindTest {

    private VehicleBindActivity mActivity;

    /**
     * tv_right is the submit button; the condition is that the toast for resId, the first check
     * still failing, has shown.
     */
    private void submitGives(int resId) throws InterruptedException {
        click(mActivity, R.id.tv_right, () -> toast(mActivity, resId));
    }

    private MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private void pick(int id, int position) throws InterruptedException {
        // Clearing the latest dialog keeps dialog() from returning one left over from an earlier
        // step; the condition needs more than position laid-out rows, so that getChildAt has a row
        // to click.
        ShadowDialog.reset();
        click(mActivity, id, () -> dialog() != null && dialog().getRecyclerView() != null
                && dialog().getRecyclerView().getChildCount() > position);
        dialog().getRecyclerView().getChildAt(position).performClick();
    }

    private void plate(String plate, BooleanSupplier until) throws InterruptedException {
        ShadowDialog.reset();
        click(mActivity, R.id.layout_vehicle_number, () -> dialog() != null);
        dialog().getInputEditText().setText(plate);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // until is checked only after confirming: a taken plate gives vehicle_exists, and a free
        // plate shows up in mTvVehicleNumber.
        await(until);
    }

    private void picture(int id, File file) throws InterruptedException {
        // peek leaves the started intent queued, and getNext then takes it, so the result goes
        // back with that intent's request code.
        click(mActivity, id, () -> shadowOf(mActivity).peekNextStartedActivityForResult() != null);
        shadowOf(mActivity).receiveResult(shadowOf(mActivity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void bindAVehicleInTheOrderOfTheChecks() throws Exception {
        // blockingFirst waits for the save, so 京B00001 already exists when the activity checks it.
        login("13500001000").submitVehicleInfo("{\"VehicleNo\":\"京B00001\"}", null, null, null).blockingFirst();
        File image = File.createTempFile("licence", ".jpg");
        // Two bytes, so the last asserts can recognise the stored licence file by its length of 2.
        Files.write(image.toPath(), new byte[]{7, 8});

        mActivity = Robolectric.setupActivity(VehicleBindActivity.class);
        submitGives(R.string.select_vehicle_type);
        pick(R.id.layout_vehicle_type, 0);
        submitGives(R.string.input_vehicle_number);
        plate("京B00001", () -> toast(mActivity, R.string.vehicle_exists));
        plate("京B12345", () -> mActivity.mTvVehicleNumber.getText().toString().equals("京B12345"));
        submitGives(R.string.select_brand);
        pick(R.id.layout_brand, 1);
        submitGives(R.string.select_color);
        pick(R.id.layout_vehicle_color, 2);
        mActivity.mEtPeopleNumber.setText("5");
        submitGives(R.string.select_license_front);
        picture(R.id.iv_license_front, image);
        submitGives(R.string.select_license_reverse);
        picture(R.id.iv_license_reverse, image);
        picture(R.id.iv_vehicle, image);
        click(mActivity, R.id.tv_right, mActivity::isFinishing);

        // The expected string ties each pick to a stored value: type row 0 gives VehicleClasses 1,
        // brand row 1 gives BR02, colour row 2 gives the stored colour, and the typed 5 gives
        // PeopleNumber.
        JSONObject vehicle = ApiServer.start().vehicleOf("京B12345");
        assertEquals("1 BR02 银色 5", vehicle.get("VehicleClasses") + " " + vehicle.get("VehicleBrandUID") + " "
                + vehicle.get("VehicleColor") + " " + vehicle.get("PeopleNumber"));
        // VehicleLicenseOriginal holds the uploaded file name, which is the key in the server's
        // file map; the length 2 matches the bytes written above.
        assertEquals(2, ApiServer.start().file(vehicle.getString("VehicleLicenseOriginal")).length);
        // The one picture comes from iv_vehicle and is stored as VehiclePic0.
        assertEquals(1, vehicle.getJSONArray("VehiclePics").size());
    }
}

/*
 * Asks for several runtime permissions in one request: location, storage read, camera and
 * microphone. onCreateView checks each one, hides the rows that are already granted, and
 * pre-selects the others by adding them to selectedPermissions. Tapping a row toggles its
 * selection, keeping the row drawables and the list in step, and then updateConfirmButton enables
 * the confirm button only while at least one permission is selected. Confirm passes the list to
 * ActivityCompat.requestPermissions and dismisses, so the answer arrives through the activity's
 * permission-result callback.
 */
package com.mm.michat.home.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

import java.util.LinkedList;


@SuppressLint("ValidFragment")
public class OncePermissionDialog extends BaseCenterDialog {


    Unbinder unbinder;

    @BindView(R.id.iv_location_head)
    public ImageView iv_location_head;
    @BindView(R.id.iv_mic_head)
    public ImageView iv_mic_head;
    @BindView(R.id.iv_album_head)
    public ImageView iv_album_head;
    @BindView(R.id.iv_camera_head)
    public ImageView iv_camera_head;

    @BindView(R.id.iv_location_check)
    public ImageView iv_location_check;
    @BindView(R.id.iv_mic_check)
    public ImageView iv_mic_check;
    @BindView(R.id.iv_album_check)
    public ImageView iv_album_check;
    @BindView(R.id.iv_camera_check)
    public ImageView iv_camera_check;

    @BindView(R.id.btn_once_permission)
    public TextView btn_once_permission;

    @BindView(R.id.layout_once_permission_location)
    public RelativeLayout layout_once_permission_location;
    @BindView(R.id.layout_once_permission_mic)
    public RelativeLayout layout_once_permission_mic;
    @BindView(R.id.layout_once_permission_album)
    public RelativeLayout layout_once_permission_album;
    @BindView(R.id.layout_once_permission_camera)
    public RelativeLayout layout_once_permission_camera;

    /**
     * Holds the manifest permission names to request, in the order they were selected; each name
     * is present only while its check view is selected, so no name appears twice.
     */
    private LinkedList selectedPermissions = new LinkedList();

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void bindView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_once_permission;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        // Passes a width scale of 0.8 to BaseCenterDialog.
        setWidthScale(0.8);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        // Each permission is checked against the activity, so onCreateView needs the dialog
        // attached.
        boolean islocationPermiss = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean isalbumPermiss = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean iscameraPermiss = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean ismicPermiss = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

        // A granted permission's row is hidden and never requested. An ungranted one only has its
        // check marked selected here; the select and normal drawables are swapped only on taps.
        if (islocationPermiss) {
            layout_once_permission_location.setVisibility(View.GONE);
        } else {
            iv_location_check.setSelected(true);
            selectedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (isalbumPermiss) {
            layout_once_permission_album.setVisibility(View.GONE);
        } else {
            iv_album_check.setSelected(true);
            selectedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (iscameraPermiss) {
            layout_once_permission_camera.setVisibility(View.GONE);
        } else {
            iv_camera_check.setSelected(true);
            selectedPermissions.add(Manifest.permission.CAMERA);
        }

        if (ismicPermiss) {
            layout_once_permission_mic.setVisibility(View.GONE);
        } else {
            iv_mic_check.setSelected(true);
            selectedPermissions.add(Manifest.permission.RECORD_AUDIO);
        }


        // Every row is pre-selected, so the button starts enabled. If all four permissions are
        // granted the list is empty, and the button still shows selected until a row is toggled.
        btn_once_permission.setSelected(true);
        return rootView;
    }

    @OnClick({R.id.layout_once_permission_camera, R.id.layout_once_permission_album, R.id.layout_once_permission_mic, R.id.layout_once_permission_location, R.id.btn_once_permission, R.id.layout_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_once_permission_location:
                // Deselecting switches the row, icon and check to their normal drawables and
                // removes the permission; selecting does the reverse and appends it to the end.
                // For example, deselecting and then reselecting location moves it behind camera
                // and microphone.
                if (iv_location_check.isSelected()) {
                    layout_once_permission_location.setBackgroundResource(R.drawable.bg_once_permission_unselect);
                    iv_location_head.setBackgroundResource(R.drawable.once_permission_weizhi_normal);
                    iv_location_check.setBackgroundResource(R.drawable.once_permission_icon_normal);
                    iv_location_check.setSelected(false);

                    selectedPermissions.remove(Manifest.permission.ACCESS_FINE_LOCATION);
                } else {
                    layout_once_permission_location.setBackgroundResource(R.drawable.bg_once_permission_selected);
                    iv_location_head.setBackgroundResource(R.drawable.once_permission_weizhi_select);
                    iv_location_check.setBackgroundResource(R.drawable.once_permission_icon_select);
                    iv_location_check.setSelected(true);

                    selectedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }

                // The selection count has just changed, so the confirm button's state is updated.
                updateConfirmButton();
                break;
            case R.id.layout_once_permission_mic:
                if (iv_mic_check.isSelected()) {
                    layout_once_permission_mic.setBackgroundResource(R.drawable.bg_once_permission_unselect);
                    iv_mic_head.setBackgroundResource(R.drawable.once_permission_maikefeng_normal);
                    iv_mic_check.setBackgroundResource(R.drawable.once_permission_icon_normal);
                    iv_mic_check.setSelected(false);

                    selectedPermissions.remove(Manifest.permission.RECORD_AUDIO);

                } else {
                    layout_once_permission_mic.setBackgroundResource(R.drawable.bg_once_permission_selected);
                    iv_mic_head.setBackgroundResource(R.drawable.once_permission_maikefeng_select);
                    iv_mic_check.setBackgroundResource(R.drawable.once_permission_icon_select);
                    iv_mic_check.setSelected(true);

                    selectedPermissions.add(Manifest.permission.RECORD_AUDIO);
                }

                updateConfirmButton();

                break;
            case R.id.layout_once_permission_album:
                if (iv_album_check.isSelected()) {

                    layout_once_permission_album.setBackgroundResource(R.drawable.bg_once_permission_unselect);
                    iv_album_head.setBackgroundResource(R.drawable.once_permission_xiangce_normal);
                    iv_album_check.setBackgroundResource(R.drawable.once_permission_icon_normal);
                    iv_album_check.setSelected(false);

                    selectedPermissions.remove(Manifest.permission.READ_EXTERNAL_STORAGE);

                } else {

                    layout_once_permission_album.setBackgroundResource(R.drawable.bg_once_permission_selected);
                    iv_album_head.setBackgroundResource(R.drawable.once_permission_xiangce_select);
                    iv_album_check.setBackgroundResource(R.drawable.once_permission_icon_select);
                    iv_album_check.setSelected(true);

                    selectedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                updateConfirmButton();

                break;

            case R.id.layout_once_permission_camera:
                if (iv_camera_check.isSelected()) {
                    layout_once_permission_camera.setBackgroundResource(R.drawable.bg_once_permission_unselect);
                    iv_camera_head.setBackgroundResource(R.drawable.once_permission_camera_normal);
                    iv_camera_check.setBackgroundResource(R.drawable.once_permission_icon_normal);
                    iv_camera_check.setSelected(false);
                    selectedPermissions.remove(Manifest.permission.CAMERA);
                } else {
                    layout_once_permission_camera.setBackgroundResource(R.drawable.bg_once_permission_selected);
                    iv_camera_head.setBackgroundResource(R.drawable.once_permission_camera_select);
                    iv_camera_check.setBackgroundResource(R.drawable.once_permission_icon_select);
                    iv_camera_check.setSelected(true);
                    selectedPermissions.add(Manifest.permission.CAMERA);
                }

                updateConfirmButton();
                break;

            case R.id.btn_once_permission:

                try {
                    // An empty list makes no request. With location and camera selected, the
                    // activity is asked for both at once under request code 1.
                    if (selectedPermissions != null && selectedPermissions.size() > 0) {
                        String[] permissionArr = new String[selectedPermissions.size()];
                        selectedPermissions.toArray(permissionArr);
                        ActivityCompat.requestPermissions(getActivity(), permissionArr, 1);
                    }
                } catch (Exception e) {
                }
                // The dialog closes whether or not the request was made or threw.
                dismiss();
                break;
            case R.id.layout_close:
                dismiss();

                break;

        }
    }


    /**
     * Keeps the confirm button's clickable and selected state matching whether any permission is
     * selected; setting clickable to false stops its taps reaching onViewClicked.
     */
    private void updateConfirmButton() {
        try {
            if (selectedPermissions != null && selectedPermissions.size() > 0) {

                btn_once_permission.setClickable(true);
                btn_once_permission.setSelected(true);
            } else {

                btn_once_permission.setClickable(false);
                btn_once_permission.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

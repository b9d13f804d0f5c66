/*
 * Wires up a OncePermissionDialog. Five clickable views, the permission button and the location,
 * album, camera and mic rows, are stored in the dialog's fields; a sixth, R.id.layout_close, only
 * gets a listener. All six listeners call the same target.onViewClicked(View), which tells them
 * apart by the view. Eight image views, a head image and a check image per row, are bound without
 * listeners. unbind nulls every field, detaches the six listeners through the views kept in this
 * binder, then clears target.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OncePermissionDialog;

public class OncePermissionDialogBinder<T extends OncePermissionDialog> implements Unbinder {
    protected T target;
    /**
     * Each of these six fields holds a view that received a click listener, so that unbind can
     * detach it; this class reads them nowhere else.
     */
    private View permissionButtonView;
    private View locationView;
    private View albumView;
    private View cameraView;
    private View micView;
    private View closeView;

    /**
     * If an id is missing, the constructor throws; the views bound before it stay assigned and
     * their listeners stay attached.
     */
    public OncePermissionDialogBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.btn_once_permission, "field 'btn_once_permission' and method 'onViewClicked'");
        target.btn_once_permission = finder.castView(view, R.id.btn_once_permission, "field 'btn_once_permission'", TextView.class);
        permissionButtonView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // such listener is still being handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_once_permission_location, "field 'layout_once_permission_location' and method 'onViewClicked'");
        target.layout_once_permission_location = finder.castView(view, R.id.layout_once_permission_location, "field 'layout_once_permission_location'", RelativeLayout.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_once_permission_album, "field 'layout_once_permission_album' and method 'onViewClicked'");
        target.layout_once_permission_album = finder.castView(view, R.id.layout_once_permission_album, "field 'layout_once_permission_album'", RelativeLayout.class);
        albumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_once_permission_camera, "field 'layout_once_permission_camera' and method 'onViewClicked'");
        target.layout_once_permission_camera = finder.castView(view, R.id.layout_once_permission_camera, "field 'layout_once_permission_camera'", RelativeLayout.class);
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_once_permission_mic, "field 'layout_once_permission_mic' and method 'onViewClicked'");
        target.layout_once_permission_mic = finder.castView(view, R.id.layout_once_permission_mic, "field 'layout_once_permission_mic'", RelativeLayout.class);
        micView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The head and check images take no clicks, so each is fetched and cast in one call and
        // needs no reference in the binder.
        target.iv_location_head = finder.findRequiredViewAsType(source, R.id.iv_location_head, "field 'iv_location_head'", ImageView.class);
        target.iv_album_head = finder.findRequiredViewAsType(source, R.id.iv_album_head, "field 'iv_album_head'", ImageView.class);
        target.iv_camera_head = finder.findRequiredViewAsType(source, R.id.iv_camera_head, "field 'iv_camera_head'", ImageView.class);
        target.iv_mic_head = finder.findRequiredViewAsType(source, R.id.iv_mic_head, "field 'iv_mic_head'", ImageView.class);
        target.iv_location_check = finder.findRequiredViewAsType(source, R.id.iv_location_check, "field 'iv_location_check'", ImageView.class);
        target.iv_album_check = finder.findRequiredViewAsType(source, R.id.iv_album_check, "field 'iv_album_check'", ImageView.class);
        target.iv_camera_check = finder.findRequiredViewAsType(source, R.id.iv_camera_check, "field 'iv_camera_check'", ImageView.class);
        target.iv_mic_check = finder.findRequiredViewAsType(source, R.id.iv_mic_check, "field 'iv_mic_check'", ImageView.class);
        // The close area has no field in the dialog, and the description names only the method;
        // closeView is the only reference through which unbind can remove its listener.
        view = finder.findRequiredView(source, R.id.layout_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btn_once_permission = null;
        target.layout_once_permission_location = null;
        target.layout_once_permission_album = null;
        target.layout_once_permission_camera = null;
        target.layout_once_permission_mic = null;
        target.iv_location_head = null;
        target.iv_album_head = null;
        target.iv_camera_head = null;
        target.iv_mic_head = null;
        target.iv_location_check = null;
        target.iv_album_check = null;
        target.iv_camera_check = null;
        target.iv_mic_check = null;

        // Listeners are removed after the fields are nulled, which works because the binder's own
        // view references are used rather than the dialog's fields; removing them lets the views
        // drop the captured target.
        permissionButtonView.setOnClickListener(null);
        permissionButtonView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        albumView.setOnClickListener(null);
        albumView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        micView.setOnClickListener(null);
        micView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}

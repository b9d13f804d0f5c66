/*
 * Binds BeautySettingActivity's annotated view fields and its click handler to views found in a
 * source, and clears them on unbind. The constructor looks up each required view by id and casts
 * it to its field type. It also attaches listeners to the back and camera-switch buttons that both
 * call target.onViewClicked. unbind nulls every field, detaches both listeners and may run only
 * once.
 */
package com.faceunity.ui;

import android.opengl.GLSurfaceView;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.faceunity.nama.ui.CameraFocus;
import com.faceunity.nama.ui.RecordBtn;
import com.faceunity.nama.ui.VerticalSeekBar;
import com.mm.michat.R;

public class BeautySettingActivity_ViewBinding<T extends BeautySettingActivity> implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener. The field on target is nulled too.
   */
  private View fuBaseBackClickView;

  private View fuBaseCameraChangeClickView;

  public BeautySettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mGlSurfaceView = finder.findRequiredViewAsType(source, R.id.fu_base_gl_surface, "field 'mGlSurfaceView'", GLSurfaceView.class);
    target.clRoot = finder.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.fuBaseTopBackground = finder.findRequiredViewAsType(source, R.id.fu_base_top_background, "field 'fuBaseTopBackground'", ImageView.class);
    // The description string names both the field and the handler, so the lookup error says what
    // could not be bound if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.fu_base_back, "field 'fuBaseBack' and method 'onViewClicked'");
    target.fuBaseBack = finder.castView(view, R.id.fu_base_back, "field 'fuBaseBack'", ImageButton.class);
    fuBaseBackClickView = view;
    // The debouncing listener drops further clicks until its re-enable step runs, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fu_base_camera_change, "field 'fuBaseCameraChange' and method 'onViewClicked'");
    target.fuBaseCameraChange = finder.castView(view, R.id.fu_base_camera_change, "field 'fuBaseCameraChange'", ImageButton.class);
    fuBaseCameraChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.photographFocus = finder.findRequiredViewAsType(source, R.id.photograph_focus, "field 'photographFocus'", CameraFocus.class);
    target.photographLightSeek = finder.findRequiredViewAsType(source, R.id.photograph_light_seek, "field 'photographLightSeek'", VerticalSeekBar.class);
    target.photographLightLayout = finder.findRequiredViewAsType(source, R.id.photograph_light_layout, "field 'photographLightLayout'", LinearLayout.class);
    target.beautyControlView = finder.findRequiredViewAsType(source, R.id.beauty_control_view, "field 'beautyControlView'", MyBeautyControlView.class);
    target.mTakePicBtn = finder.findRequiredViewAsType(source, R.id.fu_base_take_pic, "field 'mTakePicBtn'", RecordBtn.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGlSurfaceView = null;
    target.clRoot = null;
    target.fuBaseTopBackground = null;
    target.fuBaseBack = null;
    target.fuBaseCameraChange = null;
    target.photographFocus = null;
    target.photographLightSeek = null;
    target.photographLightLayout = null;
    target.beautyControlView = null;
    target.mTakePicBtn = null;

    // Removing the listeners drops their reference to the activity held by the anonymous
    // callbacks.
    fuBaseBackClickView.setOnClickListener(null);
    fuBaseBackClickView = null;
    fuBaseCameraChangeClickView.setOnClickListener(null);
    fuBaseCameraChangeClickView = null;

    this.target = null;
  }
}

/*
 * Wires a SelectPictureActivity's picker views through ButterKnife's Finder. All four clicked
 * views are stored on the target and also kept in private fields. rl_takepic and btn_cancel both
 * call cancel, btn_take_photo calls takePhoto, and btn_pick_album calls pickPhoto. unbind nulls
 * the target fields, removes every listener and then clears target, so it can run only once.
 */
package cc.peltador.developer.activity.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class SelectPictureActivityBinder<T extends SelectPictureActivity> implements Unbinder {
  protected T target;

  private View takePicLayoutView;

  private View takePhotoView;

  private View pickAlbumView;

  private View cancelView;

  public SelectPictureActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The outer container and btn_cancel both route to cancel, so a tap on the container that no
    // child button takes closes the picker the same way as the cancel button.
    view = finder.findRequiredView(source, R.id.rl_takepic, "field 'rl_takepic' and method 'cancel'");
    target.rl_takepic = finder.castView(view, R.id.rl_takepic, "field 'rl_takepic'", RelativeLayout.class);
    takePicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    // The view is cast to TextView, so any TextView subclass in the layout passes, while another
    // type makes castView fail.
    view = finder.findRequiredView(source, R.id.btn_take_photo, "field 'btn_take_photo' and method 'takePhoto'");
    target.btn_take_photo = finder.castView(view, R.id.btn_take_photo, "field 'btn_take_photo'", TextView.class);
    takePhotoView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap does not call takePhoto twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pick_album, "field 'btn_pick_album' and method 'pickPhoto'");
    target.btn_pick_album = finder.castView(view, R.id.btn_pick_album, "field 'btn_pick_album'", TextView.class);
    pickAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binder was already unbound, and its private views are null, so it
    // throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_takepic = null;
    target.btn_take_photo = null;
    target.btn_pick_album = null;
    target.btn_cancel = null;

    // Each of the four clicked views also has a target field, so all four fields and all four
    // listeners are cleared here.
    takePicLayoutView.setOnClickListener(null);
    takePicLayoutView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    pickAlbumView.setOnClickListener(null);
    pickAlbumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}

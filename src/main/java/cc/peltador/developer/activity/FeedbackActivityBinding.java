/*
 * Wires FeedbackActivity's view fields and two click handlers when constructed, and undoes both in
 * unbind. The constructor looks up each view by id through the Finder and assigns it to the
 * target's fields. It also sets debounced listeners that call commitListener and close on the
 * target, and keeps the two clicked views so unbind can remove their listeners. unbind nulls the
 * fields, the listeners and the target, and a second call throws IllegalStateException.
 */
package cc.peltador.developer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

/**
 * Binds the older FeedbackActivity's views, its send click and its close click; unbind reverses
 * it once. The close button is the shared activity_feedback layout's btn_back.
 */
public class FeedbackActivityBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View feedbackView;

  private View closeView;

  public FeedbackActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.contact = finder.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    // One required lookup feeds both the btn_feedback field and its click handler; the description
    // string names the binding in the error if the view is missing.
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btn_feedback' and method 'commitListener'");
    target.btn_feedback = finder.castView(view, R.id.btn_feedback, "field 'btn_feedback'", Button.class);
    feedbackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls
    // commitListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitListener();
      }
    });
    // btn_back gets only a click handler and no field, so unbind has just its listener to clear.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind; this guard stops a second call from touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.btn_right = null;
    target.et_content = null;
    target.contact = null;
    target.btn_feedback = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}

/*
 * Binds FeedbackActivity's annotated fields to views found in source, and wires the views for
 * three click methods (myFeedbacks, commitListener, close) through debouncing listeners. The
 * constructor does every lookup at once; unbind reverses it by clearing the fields and listeners
 * and then dropping the target. unbind works only once, because a second call finds target null
 * and throws IllegalStateException.
 */
package cc.peltador.developer.activity.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class FeedbackActivityUnbinder<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View rightButtonView;

  private View feedbackButtonView;

  private View closeView;

  public FeedbackActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // The description text goes into the error Butter Knife raises when the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'myFeedbacks'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    // The raw view is kept so unbind can remove its listener after target.btn_right has been
    // cleared.
    rightButtonView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFeedbacks();
      }
    });
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.contact = finder.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btn_feedback' and method 'commitListener'");
    target.btn_feedback = finder.castView(view, R.id.btn_feedback, "field 'btn_feedback'", Button.class);
    feedbackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitListener();
      }
    });
    // btn_back has no field on the activity, only a click method, so only the view itself is kept.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.btn_right = null;
    target.et_content = null;
    target.contact = null;
    target.btn_feedback = null;

    // Removing the listeners breaks the link from the views back to target through the anonymous
    // classes.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    feedbackButtonView.setOnClickListener(null);
    feedbackButtonView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Clearing target here is what makes a later unbind call throw.
    this.target = null;
  }
}

/*
 * Binds MyFeedbacksActivity's five view fields from source and wires btn_back to close through a
 * debouncing listener. btn_back has no field on the activity, so its view is kept in closeView for
 * unbinding. unbind clears the fields and the listener and then drops target, so it runs once; a
 * second call throws IllegalStateException.
 */
package cc.peltador.developer.activity.feedback;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;

public class MyFeedbacksActivityUnbinder<T extends MyFeedbacksActivity> implements Unbinder {
  protected T target;

  private View closeView;

  public MyFeedbacksActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType makes Butter Knife throw if the id is missing or the view has another
    // type, with the description in the message.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_feedback = finder.findRequiredViewAsType(source, R.id.tv_no_feedback, "field 'tv_no_feedback'", TextView.class);
    View view;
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
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.tv_no_feedback = null;

    // Removing the listener frees the link from the back button to target through the anonymous
    // class.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}

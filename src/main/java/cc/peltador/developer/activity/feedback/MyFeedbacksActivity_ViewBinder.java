/*
 * Butter Knife binder for MyFeedbacksActivity; bind hands the lookups to a new
 * MyFeedbacksActivityUnbinder and returns it for later unbinding.
 */
package cc.peltador.developer.activity.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFeedbacksActivity_ViewBinder implements ViewBinder<MyFeedbacksActivity> {
  @Override
  public Unbinder bind(Finder finder, MyFeedbacksActivity target, Object source) {
    return new MyFeedbacksActivityUnbinder<>(target, finder, source);
  }
}

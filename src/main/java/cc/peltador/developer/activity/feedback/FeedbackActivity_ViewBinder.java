/*
 * Butter Knife entry point for FeedbackActivity: bind creates a FeedbackActivityUnbinder, which
 * does the lookups, and returns it for later unbinding.
 */
package cc.peltador.developer.activity.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivityUnbinder<>(target, finder, source);
  }
}

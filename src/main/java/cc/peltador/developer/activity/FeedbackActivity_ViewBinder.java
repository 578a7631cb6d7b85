/*
 * ButterKnife view binder for FeedbackActivity: bind delegates to createBinding, which builds a
 * FeedbackActivityBinding from the target, finder and source and returns it as the Unbinder.
 */
package cc.peltador.developer.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {

  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivityBinding<>(target, finder, source);
  }
}

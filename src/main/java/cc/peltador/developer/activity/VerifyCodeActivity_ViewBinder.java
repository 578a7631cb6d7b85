/*
 * Binds a VerifyCodeActivity by constructing a VerifyCodeActivityUnbinder, whose constructor does
 * every lookup and sets the listener; the returned object is what later undoes them.
 */
package cc.peltador.developer.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerifyCodeActivity_ViewBinder implements ViewBinder<VerifyCodeActivity> {
  @Override public Unbinder bind(Finder finder, VerifyCodeActivity target, Object source) {
    // 构造器里使用了Finder::findRequiredView方法以及各种回调法
    return new VerifyCodeActivityUnbinder<>(target, finder, source);
  }
}

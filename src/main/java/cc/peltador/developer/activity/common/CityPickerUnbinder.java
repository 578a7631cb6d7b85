/*
 * Wires CityPickerActivity's five view fields and its close button to views found under the
 * source, and undoes that wiring on unbind. The constructor does all the binding, so the target's
 * fields are set once it returns. unbind can succeed only once, because it clears the target
 * reference it checks.
 */
package cc.peltador.developer.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cc.peltador.developer.R;
import cc.peltador.developer.view.SideLetterBar;

public class CityPickerUnbinder<T extends CityPickerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View closeView;

  public CityPickerUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.btn_right = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_listview, "field 'mListView'", ListView.class);
    target.mLetterBar = finder.findRequiredViewAsType(source, R.id.letterbar, "field 'mLetterBar'", SideLetterBar.class);
    target.overlay = finder.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", TextView.class);
    closeView = finder.findRequiredView(source, R.id.btn_close, "method 'userClose'");
    // The debouncing listener filters rapid repeat taps before calling userClose.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.userClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.btn_right = null;
    target.mListView = null;
    target.mLetterBar = null;
    target.overlay = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}

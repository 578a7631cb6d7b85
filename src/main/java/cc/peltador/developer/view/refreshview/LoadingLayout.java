/*
 * Keeps a state and shows the subclass's text for it in a centred grey label filling the layout.
 */
package cc.peltador.developer.view.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Header or footer of a pull-to-refresh view: a line of text telling its current state.
 */
public abstract class LoadingLayout extends FrameLayout implements LoadingStates {

    private final TextView stateView;
    private State state = State.NONE;

    public LoadingLayout(Context context) {
        super(context);
        stateView = new TextView(context);
        stateView.setTextColor(Color.GRAY);
        stateView.setTextSize(14);
        stateView.setGravity(Gravity.CENTER);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This calls the subclass's getStateText from the base constructor, before subclass fields
        // are set, so that method must not rely on them.
        setState(State.RESET);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // Every setState rewrites the text, even for the state already held.
        stateView.setText(getStateText(state));
    }

    public void show(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    protected abstract String getStateText(State state);
}

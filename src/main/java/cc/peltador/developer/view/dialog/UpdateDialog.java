/*
 * Titleless full-screen dialog built from an inflated layout whose title, message and two buttons
 * are exposed through getters. It attaches no click listeners, so callers such as UpdateDialogs
 * set the texts and wire confirm and cancel before showing it.
 */
package cc.peltador.developer.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.peltador.developer.R;

public class UpdateDialog extends FullScreenDialog {

    private TextView messageView;
    private TextView titleView;
    private TextView confirmButton;
    private TextView cancelButton;

    /**
     * Both constructors run the same setup, and an Activity argument picks this overload.
     */
    public UpdateDialog(Activity context) {
        super(context);
        initViews();
    }

    public UpdateDialog(Context context) {
        super(context);
        initViews();
    }


    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.v_dialog_update, null);

        ImageView iconView = (ImageView) contentView.findViewById(R.id.iv_icon);

        confirmButton = (TextView) contentView.findViewById(R.id.confirm_button);
        cancelButton = (TextView) contentView.findViewById(R.id.cancel_button);

        messageView = (TextView) contentView.findViewById(R.id.message_textview);
        // Makes the message text selectable, so it can be copied.
        messageView.setTextIsSelectable(true);
        titleView = (TextView) contentView.findViewById(R.id.title_textview);

        // Content is set only after FullScreenDialog's constructor has requested no title, which
        // has to come first.
        setContentView(contentView);
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public void setMessage(String text) {
        messageView.setText(text);
    }


    public TextView getMessageView() {
        return messageView;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public TextView getTitleView() {
        return titleView;
    }


}

/*
 * Centered loading dialog on a transparent background that shows a flipping image and a message.
 * Flipping starts when the dialog is built, not when it is shown, and setMessage can change the
 * text afterwards.
 */
package cc.peltador.developer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cc.peltador.developer.R;
import cc.peltador.developer.view.FlippingImageView;

public class LoadingDialog extends Dialog {
    private FlippingImageView flippingImage;
    private TextView messageView;
    private String message;

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.v_dialog_loading);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);

        try {
            // Looks up the platform title divider by name. getIdentifier gives 0 when the name is
            // absent, and the null check plus the catch let the dialog still build either way.
            int dividerID = getContext().getResources()
                    .getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerID);
            if (divider != null) {
                divider.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        flippingImage = (FlippingImageView) findViewById(R.id.flipping);
        messageView = (TextView) findViewById(R.id.spinnerImageText);
        flippingImage.startFlipping();
        messageView.setText(message);

    }

    public void setMessage(String message) {
        this.message = message;
        messageView.setText(this.message);
    }

    @Override
    public void dismiss() {
        // Forwards only while showing, so dismissing twice or before show does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

}

// Stand-in for the support library's android.support.v7.widget.LinearLayoutManager, over the
// framework's own copy (com.android.internal.widget.LinearLayoutManager).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends com.android.internal.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }
}

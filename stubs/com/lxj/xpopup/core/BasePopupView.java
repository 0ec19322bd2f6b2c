// Stand-in for the popup library's base popup view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;

    public BasePopupView(Context context) {
        super(context);
    }

    /**
     * Detaches at once, unlike the library's animated dismiss.
     */
    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }
}

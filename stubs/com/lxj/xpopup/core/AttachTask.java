// Stand-in for the popup library's step that hangs a popup on its view, full size.
package com.lxj.xpopup.core;

import android.view.ViewGroup.LayoutParams;

public class AttachTask implements Runnable {

    private final BasePopupView popup;

    public AttachTask(BasePopupView popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.popupInfo.decorView.addView(popup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}

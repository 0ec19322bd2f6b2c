// Stand-in for the popup library's listener that keeps a popup above the soft keyboard.
package com.lxj.xpopup.core;

import java.util.function.IntConsumer;

public class SoftInputListener implements IntConsumer {

    private final BasePopupView popup;

    public SoftInputListener(BasePopupView popup) {
        this.popup = popup;
    }

    @Override
    public void accept(int keyboardHeight) {
        popup.setPadding(0, 0, 0, keyboardHeight);
    }
}

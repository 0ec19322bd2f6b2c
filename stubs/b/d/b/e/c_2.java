// Stand-in for the popup library's listener that keeps a popup above the soft keyboard.
package b.d.b.e;

import java.util.function.IntConsumer;

public class c_2 implements IntConsumer {

    private final k popup;

    public c_2(k popup) {
        this.popup = popup;
    }

    @Override
    public void accept(int keyboardHeight) {
        popup.setPadding(0, 0, 0, keyboardHeight);
    }
}

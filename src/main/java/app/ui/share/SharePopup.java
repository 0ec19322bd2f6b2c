/*
 * Shows a two-button share popup that reports the choice to its Context, which must implement
 * OnShareListener; each button calls the listener and then dismisses the popup.
 */
package app.ui.share;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

import com.dalridor.user.R;

public class SharePopup extends BasePopupView {

    public SharePopup(Context context) {
        super(context);
        inflate(context, R.layout.popup_share, this);
        // The cast runs in the constructor, so a Context that is not a listener fails with
        // ClassCastException before any click.
        OnShareListener listener = (OnShareListener) context;
        findViewById(R.id.shareSession).setOnClickListener(view -> {
            listener.onShareSession();
            dismiss();
        });
        findViewById(R.id.shareTimeline).setOnClickListener(view -> {
            listener.onShareTimeline();
            dismiss();
        });
    }

    public interface OnShareListener {
        void onShareSession();

        void onShareTimeline();
    }
}

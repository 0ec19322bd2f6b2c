package app.ui.share;

import android.content.Context;

import b.d.b.e.k;

import com.dalridor.user.R;

public class SharePopup extends k {

    public SharePopup(Context context) {
        super(context);
        inflate(context, R.layout.popup_share, this);
        OnShareListener listener = (OnShareListener) context;
        findViewById(R.id.shareSession).setOnClickListener(view -> {
            listener.onShareSession();
            a();
        });
        findViewById(R.id.shareTimeline).setOnClickListener(view -> {
            listener.onShareTimeline();
            a();
        });
    }

    public interface OnShareListener {
        void onShareSession();

        void onShareTimeline();
    }
}

// Stand-in for the popup library's popup info.
package com.lxj.xpopup.core;

import android.view.ViewGroup;

public class PopupInfo {
    public ViewGroup decorView;
}

// Stand-in for the popup library's popup types.
package com.lxj.xpopup.enums;

public enum PopupType {
    /**
     * Library defines more types.
     */
    Center, Bottom
}

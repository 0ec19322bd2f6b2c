// Stand-in for the popup library's popup positions.
package com.lxj.xpopup.enums;

public enum PopupType {
    Center, Bottom
}

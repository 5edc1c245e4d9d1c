// Stand-in for XPopup (not served by any registry): the show animations the app picks.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateAlphaFromBottom
}

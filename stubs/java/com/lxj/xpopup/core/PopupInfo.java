/* Stand-in for XPopup's PopupInfo: the builder's options. */
package com.lxj.xpopup.core;

public class PopupInfo {
    public int maxWidth;
    public boolean isDestroyOnDismiss;
    public boolean isTouchThrough;
    public Boolean dismissOnTouchOutside = true;
}

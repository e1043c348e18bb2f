// Stand-in for the Appnext ad SDK's PopupOpenedInterface (outside code): told when the more-games popup opened.
package com.appnext.appnextsdk;

public interface PopupOpenedInterface {
	void popupOpened();
}

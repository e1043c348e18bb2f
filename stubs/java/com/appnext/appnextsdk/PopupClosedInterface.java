// Stand-in for the Appnext ad SDK's PopupClosedInterface (outside code): told when the popup closed.
package com.appnext.appnextsdk;

public interface PopupClosedInterface {
	void popupClosed();
}

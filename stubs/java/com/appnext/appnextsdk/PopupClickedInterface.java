// Stand-in for the Appnext ad SDK's PopupClickedInterface (outside code): told when the user clicked the popup.
package com.appnext.appnextsdk;

public interface PopupClickedInterface {
	void popupClicked();
}

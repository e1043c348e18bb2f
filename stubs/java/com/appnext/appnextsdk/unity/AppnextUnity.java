// Stand-in for the Appnext ad SDK's AppnextUnity (outside code): a plain stand-in without network or
// revenue that keeps the bubble and more-games state and calls the listeners on the caller's thread.
package com.appnext.appnextsdk.unity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClickedInterface;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.appnext.appnextsdk.PopupOpenedInterface;

public class AppnextUnity {
	private OnAdLoadInterface adLoaded;
	private NoAdsInterface noAds;
	private PopupOpenedInterface popupOpened;
	private PopupClickedInterface popupClicked;
	private PopupClosedInterface popupClosed;
	private String appId;
	private boolean bubbleVisible, popupOpen;
	private final List<String> left = new ArrayList<String>(), right = new ArrayList<String>();

	public AppnextUnity(Context context) {
		// Nothing is drawn, so the context is not kept.
	}

	public void setAdLoadInterface(OnAdLoadInterface l) {
		adLoaded = l;
	}

	public void setNoAdsInterface(NoAdsInterface l) {
		noAds = l;
	}

	public void setPopupOpenedInterface(PopupOpenedInterface l) {
		popupOpened = l;
	}

	public void setPopupClickedCallback(PopupClickedInterface l) {
		popupClicked = l;
	}

	public void setPopupClosedCallback(PopupClosedInterface l) {
		popupClosed = l;
	}

	public void setAppID(String appID) {
		appId = appID;
	}

	/** Shows the bubble; its ad loads (adLoaded) when an app id is set, else noAds. */
	public void showBubble() {
		bubbleVisible = true;
		if (appId != null)
			adLoaded.adLoaded();
		else
			noAds.noAds();
	}

	public void hideBubble() {
		bubbleVisible = false;
	}

	public boolean isBubbleVisible() {
		return bubbleVisible;
	}

	public void showMoreGames() {
		popupOpen = true;
		popupOpened.popupOpened();
	}

	/** Closes the popup (popupClosed) if it is open. */
	public void hideMoreGames() {
		if (!popupOpen)
			return;
		popupOpen = false;
		popupClosed.popupClosed();
	}

	/** What the user's click on the open popup does (for tests): popupClicked. */
	public void clickPopup() {
		if (popupOpen)
			popupClicked.popupClicked();
	}

	public void addMoreGamesLeft(String category) {
		left.add(category);
	}

	public void addMoreGamesRight(String category) {
		right.add(category);
	}

	public List<String> getMoreGamesLeft() {
		return left;
	}

	public List<String> getMoreGamesRight() {
		return right;
	}
}

// Stand-in for the Appnext ad SDK's OnAdLoadInterface (outside code): told when an ad was loaded.
package com.appnext.appnextsdk;

public interface OnAdLoadInterface {
	void adLoaded();
}

// Stand-in for the Appnext ad SDK's NoAdsInterface (outside code): told when no ad is available.
package com.appnext.appnextsdk;

public interface NoAdsInterface {
	void noAds();
}

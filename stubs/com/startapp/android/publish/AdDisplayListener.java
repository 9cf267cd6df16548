// Stand-in for the StartApp ad SDK, which is an ad service and is not rebuilt here: the callbacks
// that StartAppAd.showAd(AdDisplayListener) reports to.
package com.startapp.android.publish;

public interface AdDisplayListener {
	void adHidden(Ad ad);

	void adDisplayed(Ad ad);

	void adClicked(Ad ad);

	void adNotDisplayed(Ad ad);
}

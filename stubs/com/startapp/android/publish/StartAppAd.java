// Stand-in for the StartApp ad SDK, which is an ad service and is not rebuilt here: no ad is ever
// shown, so showAd(AdDisplayListener) reports adNotDisplayed once, and the lifecycle calls do
// nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void showAd() {
	}

	public void showAd(AdDisplayListener listener) {
		listener.adNotDisplayed(null);
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}

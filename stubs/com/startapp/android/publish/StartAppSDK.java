// Stand-in for the StartApp ad SDK, which is an ad service and is not rebuilt here: there is no
// ad service to register with, so init does nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String devId, String appId, boolean returnAds) {
	}
}

// Stand-in for the StartApp ad SDK, which is an ad service and is not rebuilt here: an ad that
// the listener callbacks name. It carries nothing.
package com.startapp.android.publish;

public class Ad {
}

// Stand-in for Crashlytics (not served; the crash-reporting service can't be had here).
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}

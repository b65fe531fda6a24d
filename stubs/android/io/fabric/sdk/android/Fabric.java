// Stand-in for Fabric (not served; the crash-reporting service can't be had here): starting it
// reports nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}

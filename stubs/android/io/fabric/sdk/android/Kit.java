// Stand-in for Fabric (not served; the crash-reporting service can't be had here).
package io.fabric.sdk.android;

public abstract class Kit {
}

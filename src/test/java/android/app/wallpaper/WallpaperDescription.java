// Stands in for the Android 16 (API 36) framework class that Robolectric 4.18.1's ShadowWallpaperManager names in its
// method signatures; android-all for SDK 35 lacks it, so WallpaperManager could not load under the test host without it.
package android.app.wallpaper;

/**
 * Final and empty, it carries no state or behaviour of its own.
 */
public final class WallpaperDescription {
}

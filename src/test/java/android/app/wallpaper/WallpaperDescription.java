package android.app.wallpaper;

// Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which android-all 15 lacks.
public final class WallpaperDescription {
}

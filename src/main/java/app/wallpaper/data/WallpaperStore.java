/*
 * One process-wide list that outlives activities; the private constructor blocks instances.
 */
package app.wallpaper.data;

import java.util.ArrayList;

/**
 * The wallpapers the viewer pages through; filled when the viewer starts.
 */
public final class WallpaperStore {
    public static final ArrayList<WallpaperModel> wallpapers = new ArrayList<>();

    private WallpaperStore() {
    }
}

/*
 * Holds one image URI string; the constructor throws when image is null, so the field is never
 * null.
 */
package app.wallpaper.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * One wallpaper: image is a URI that both Glide and the bitmap decoding load.
 */
public final class WallpaperModel {
    public final String image;

    public WallpaperModel(String image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        this.image = image;
    }
}

/*
 * Zero-argument function whose invoke calls NeonFullScreenWallpaper.hideWallpaper with the owning
 * WallpaperActionListener's activity and returns Unit; super(0) gives the Kotlin Lambda base its
 * arity.
 */
package app.wallpaper.action;

import com.hd.neon.wallpapers.wallpaperfullscreen.NeonFullScreenWallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideWallpaperAction extends Lambda<Unit> implements Function0<Unit> {
	public final WallpaperActionListener owner;

	@Override
	public Unit invoke() {
		// owner.getActivity() is read on each invoke, not captured at construction time.
		NeonFullScreenWallpaper.hideWallpaper(owner.getActivity());
		return Unit.INSTANCE;
	}

	public HideWallpaperAction(WallpaperActionListener owner) {
		super(0);
		this.owner = owner;
	}
}

/*
 * Zero-argument function, with its arity declared by super(0), that calls
 * NeonFullScreenWallpaper.deleteWallpaper with the owner's activity on each invoke and returns
 * Unit.
 */
package app.wallpaper.action;

import com.hd.neon.wallpapers.wallpaperfullscreen.NeonFullScreenWallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteWallpaperAction extends Lambda<Unit> implements Function0<Unit> {
	public final WallpaperActionListener owner;

	@Override
	public Unit invoke() {
		NeonFullScreenWallpaper.deleteWallpaper(owner.getActivity());
		return Unit.INSTANCE;
	}

	public DeleteWallpaperAction(WallpaperActionListener owner) {
		super(0);
		this.owner = owner;
	}
}

/*
 * Zero-argument function, with its arity declared by super(0), that passes the owner's activity to
 * NeonFullScreenWallpaper.performExtraAction on every invoke and returns Unit.
 */
package app.wallpaper.action;

import com.hd.neon.wallpapers.wallpaperfullscreen.NeonFullScreenWallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtraWallpaperAction extends Lambda<Unit> implements Function0<Unit> {
	public final WallpaperActionListener owner;

	@Override
	public Unit invoke() {
		NeonFullScreenWallpaper.performExtraAction(owner.getActivity());
		return Unit.INSTANCE;
	}

	public ExtraWallpaperAction(WallpaperActionListener owner) {
		super(0);
		this.owner = owner;
	}
}

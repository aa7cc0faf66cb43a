/*
 * A no-argument Kotlin function object, with arity 0 passed to super, so Java code can hand it
 * wherever () -> Unit is expected. invoke passes listener's activity to
 * NeonFullScreenWallpaper.loadWallpaper and returns Unit.INSTANCE.
 */
package app.wallpaper.action;

import com.hd.neon.wallpapers.wallpaperfullscreen.NeonFullScreenWallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BothScreensAction extends Lambda<Unit> implements Function0<Unit> {
	public final WallpaperActionListener listener;

	@Override
	public Unit invoke() {
		// Before SDK 24 one wallpaper serves both screens, so loading it sets both.
		NeonFullScreenWallpaper.loadWallpaper(listener.getActivity());
		return Unit.INSTANCE;
	}

	public BothScreensAction(WallpaperActionListener listener) {
		super(0);
		this.listener = listener;
	}
}

package app.wallpaper.action;

import com.hd.neon.wallpapers.wallpaperfullscreen.NeonFullScreenWallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideWallpaperAction extends Lambda implements Function0<Unit> {
	public final HideActionOwner owner;

	@Override
	public Unit invoke() {
		// owner.this$0.wallpaper is read on each invoke, not captured at construction time.
		NeonFullScreenWallpaper.hideWallpaper(owner.this$0.wallpaper);
		return Unit.INSTANCE;
	}

	public HideWallpaperAction(HideActionOwner owner) {
		super(0);
		this.owner = owner;
	}
}

package app.wallpaper.action;

import com.hd.neon.wallpapers.wallpaperfullscreen.NeonFullScreenWallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteWallpaperAction extends Lambda implements Function0<Unit> {
	public final DeleteActionOwner owner;

	@Override
	public Unit invoke() {
		// The screen is resolved through owner only when invoked, then passed to deleteWallpaper.
		NeonFullScreenWallpaper.deleteWallpaper(owner.this$0.wallpaper);
		return Unit.INSTANCE;
	}

	public DeleteWallpaperAction(DeleteActionOwner owner) {
		super(0);
		this.owner = owner;
	}
}

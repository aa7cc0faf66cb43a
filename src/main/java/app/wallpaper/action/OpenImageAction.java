package app.wallpaper.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.hd.neon.wallpapers.wallpaperfullscreen.NeonFullScreenWallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenImageAction extends Lambda<Unit> implements Function0<Unit> {
    public final Uri uri;
    public final NeonFullScreenWallpaper wallpaper;

    @Override
    public Unit invoke() {
        Uri uri = this.uri;
        // A null Uri makes invoke a no-op; if no installed app handles the intent, startActivity
        // throws ActivityNotFoundException.
        if (uri != null) {
            Activity activity = this.wallpaper;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(uri, "image/*");
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

	public OpenImageAction(NeonFullScreenWallpaper wallpaper, Uri uri) {
		super(0);
		this.wallpaper = wallpaper;
		this.uri = uri;
	}
}

package app.wallpaper.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.hd.neon.wallpapers.wallpaperfullscreen.NeonFullScreenWallpaper;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareImageAction extends Lambda<Unit> implements Function0<Unit> {
    public final File file;
    public final NeonFullScreenWallpaper wallpaper;

    @Override
    public Unit invoke() {
        Activity activity = this.wallpaper;
        File file = this.file;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        // The authority is the package name plus ".provider", so package a.b gives a.b.provider.
        // It must match a declared FileProvider, and the file must lie under that provider's
        // configured paths, or getUriForFile throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(activity, applicationContext.getPackageName() + ".provider", file), "image/*");
        // Grant read and write access to the receiving app
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }

	public ShareImageAction(NeonFullScreenWallpaper wallpaper, File file) {
		super(0);
		this.wallpaper = wallpaper;
		this.file = file;
	}
}

/*
 * Derives two display strings from an Android Context: a storage path built from string resources,
 * plus the standard Pictures directory name on API 29 and above, and the installed version name
 * read from the package manager. The context passed to the constructor is the only state, and both
 * methods read it on each call.
 */
package app.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

import com.hd.neon.wallpapers.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfoHelper {

    public final Context context;

    public final String getStoragePath() {
        StringBuilder sb;
        // Below API 29 the app name follows the location text directly; from 29 on, "/Pictures/"
        // sits between them, so location L and name N give "L/Pictures/N".
        if (Build.VERSION.SDK_INT < 29) {
            sb = new StringBuilder();
            sb.append(this.context.getString(R.string.storage_location_text));
        } else {
            sb = new StringBuilder();
            sb.append(this.context.getString(R.string.storage_location_text));
            sb.append("/");
            sb.append(Environment.DIRECTORY_PICTURES);
            sb.append("/");
        }
        sb.append(this.context.getString(R.string.app_name));
        return sb.toString();
    }

    public final String getVersionName() {
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            Intrinsics.checkExpressionValueIsNotNull(packageInfo, "context.packageManager.g…o(context.packageName, 0)");
            String versionName = packageInfo.versionName;
            Intrinsics.checkExpressionValueIsNotNull(versionName, "packageInfo.versionName");
            return versionName;
        } catch (Throwable throwable) {
            // Catching Throwable includes the checked NameNotFoundException, which sneakyThrow
            // rethrows unchanged; its RuntimeException return type only lets this line be written
            // as a throw.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public AppInfoHelper(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }
}

/*
 * Looks up the calling app's own PackageInfo by its package name with no flags set, passed as
 * PackageInfoFlags.of(0L). NameNotFoundException is thrown to the caller.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class PackageInfos {

    public static PackageInfo getPackageInfo(PackageManager manager, Context context) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(
                context.getPackageName(),
                PackageManager.PackageInfoFlags.of(0L)
        );
    }
}

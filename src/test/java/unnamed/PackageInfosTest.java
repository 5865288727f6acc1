/*
 * Checks that PackageInfos.getPackageInfo looks up the package named by the given context through
 * the given PackageManager. The app's own package resolves to info carrying that name, and an
 * unknown name makes the lookup throw NameNotFoundException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageInfosTest {

    @Test
    public void readsOwnPackageAndRejectsUnknownOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager manager = app.getPackageManager();
        assertEquals(app.getPackageName(), PackageInfos.getPackageInfo(manager, app).packageName);
        // Only getPackageName is overridden, which shows the lookup goes by the name the context
        // reports.
        Context stranger = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "no.such.package";
            }
        };
        assertThrows(PackageManager.NameNotFoundException.class, () -> PackageInfos.getPackageInfo(manager, stranger));
    }
}

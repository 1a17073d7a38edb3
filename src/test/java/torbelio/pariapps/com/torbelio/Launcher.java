package torbelio.pariapps.com.torbelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: registers launcher apps as a device lists them, and starts the app's launcher activity. */
final class Launcher {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs an activity labelled label in package pkg, with a MAIN/LAUNCHER intent filter. */
    static void install(String pkg, String label) throws Exception {
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = pkg + ".Main";
        info.nonLocalizedLabel = label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(context().getPackageManager()).addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, info.name), filter);
    }

    /** Uninstalls pkg as a device does: its launcher activity goes, then the package. */
    static void uninstall(String pkg) {
        shadowOf(context().getPackageManager()).removeActivity(new ComponentName(pkg, pkg + ".Main"));
        shadowOf(context().getPackageManager()).removePackage(pkg);
    }

    /** The titles that an adapter view's rows or cells show, in order. */
    static List<String> titles(AdapterView<?> view) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            Object item = view.getAdapter().getItem(i);
            titles.add(item instanceof ListContent ? ((ListContent) item).title : ((MyGridLayout) item).title);
        }
        return titles;
    }

    /** Starts the activity that the manifest names as this app's launcher, as the home screen starts. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> home() throws Exception {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return (ActivityController<MainActivity>) Robolectric.buildActivity(type, launch).setup();
    }
}

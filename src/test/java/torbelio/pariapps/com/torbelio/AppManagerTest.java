/*
 * Robolectric tests that open the app manager the way the start menu's first tile does, then check
 * its grid of launcher apps. They cover listing and launching, a removed app's error toast and its
 * later disappearance, and the long-press context menu's app-info and uninstall actions. Setup
 * registers two fake packages through the Launcher helper, so the grid holds them beside the app
 * itself, "Torbelio". Each test acts on the shared grid field and reads the manager's shadow for
 * the next started intent to see what a tap produced.
 */
package torbelio.pariapps.com.torbelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    ActivityController<AppManager> controller;
    AppManager manager;
    GridView grid;

    /** Opens the app manager as the start menu's App Manager tile does. */
    @Before
    public void openFromTile() throws Exception {
        // Both apps are registered before the home activity is built, so they are already in the
        // package manager when the app manager loads its grid.
        Launcher.install("com.zoo", "Zoo");
        Launcher.install("com.app", "app");
        MainActivity home = Launcher.home().get();
        ((GridView) home.findViewById(R.id.grid2)).performItemClick(null, 0, 0);
        controller = Robolectric.buildActivity(AppManager.class, shadowOf(home).getNextStartedActivity()).setup();
        manager = controller.get();
        grid = manager.findViewById(R.id.gridView);
        // Runs tasks still queued on the main thread, so setup work has finished before a test
        // reads the grid.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looks a cell up by label rather than a fixed index; an absent label fails with that label as
     * the message instead of returning -1.
     */
    int position(String label) {
        int position = Launcher.titles(grid).indexOf(label);
        assertTrue(label, position >= 0);
        return position;
    }

    @Test
    public void gridShowsEveryAppAndLaunchesTappedOne() {
        List<String> titles = Launcher.titles(grid);
        // Sorting removes any dependence on grid order; natural String order puts capitals first,
        // so "app" sorts after "Zoo".
        Collections.sort(titles);
        assertEquals(Arrays.asList("Torbelio", "Zoo", "app"), titles);
        grid.performItemClick(null, position("Zoo"), 0);
        assertEquals("com.zoo", shadowOf(manager).getNextStartedActivity().getPackage());
    }

    @Test
    public void removedAppShowsErrorToastThenLeavesGridOnResume() {
        // The grid was filled in setup, so the stale "app" cell is still there to tap, and the tap
        // starts nothing but shows the error toast.
        Launcher.uninstall("com.app");
        grid.performItemClick(null, position("app"), 0);
        assertNull(shadowOf(manager).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error Opening app : "));

        // Pausing and resuming makes the app manager rebuild its grid, after which the uninstalled
        // app is gone.
        controller.pause().resume();
        assertFalse(Launcher.titles(grid).contains("app"));
    }

    /** Long-presses the label's grid cell, then picks item from the context menu that shows. */
    void longPressThenPick(String label, int item) {
        grid.getChildAt(position(label)).performLongClick();
        // The long press shows the context menu as an AlertDialog; in its list, item 0 is app info
        // and item 1 is uninstall.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Lets the dialog's list build its child views before getChildAt reads one.
        ShadowLooper.idleMainLooper();
        menu.performItemClick(menu.getChildAt(item), item, 0);
    }

    @Test
    public void contextMenuAppInfoOpensDetailsOfLongPressedApp() {
        longPressThenPick("Zoo", 0);
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.zoo", intent.getDataString());
    }

    @Test
    public void contextMenuUninstallAsksForResult() {
        longPressThenPick("app", 1);
        IntentForResult started = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, started.intent.getAction());
        assertEquals("package:com.app", started.intent.getDataString());
        assertTrue(started.intent.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false));
        // The uninstall screen is started for a result with request code 1 and EXTRA_RETURN_RESULT
        // set.
        assertEquals(1, started.requestCode);
    }

    @Test
    public void contextMenuWithoutLongPressDoesNothing() {
        // Calls the menu handler directly with no long press first, so no app has been chosen and
        // neither item may start anything.
        manager.onContextItemSelected(new RoboMenuItem(R.id.app_info));
        manager.onContextItemSelected(new RoboMenuItem(R.id.uninstall));
        assertNull(shadowOf(manager).getNextStartedActivity());
    }
}

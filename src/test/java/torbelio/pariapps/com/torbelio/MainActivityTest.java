/*
 * Robolectric tests of the home activity: the desktop wallpaper and taskbar, the start button
 * opening and closing the menu, the start menu's app list in label order, the four tiles, the
 * desktop shortcut grid, the clock's time dialog, and the back key. Setup registers four fake
 * launcher apps, two of them labelled "Phone" and "phone", then starts the app's launcher activity
 * through Launcher.home(). Helpers read the desktop background's resource id and the menu's
 * visibility, and tap an adapter-view item, returning the intent that click started, or null.
 */
package torbelio.pariapps.com.torbelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> controller;
    MainActivity home;

    @Before
    public void startHome() throws Exception {
        Launcher.install("com.zoo", "Zoo");
        Launcher.install("com.app", "app");
        Launcher.install("com.phone", "Phone");
        // "Phone" and "phone" differ only in case: the list places them first and last, and only
        // "Phone" reaches the desktop grid.
        Launcher.install("com.lowphone", "phone");
        controller = Launcher.home();
        home = controller.get();
    }

    int background() {
        // getCreatedFromResId gives the drawable resource the background was built from, so it can
        // be compared with R.drawable ids.
        return shadowOf(home.findViewById(R.id.desktop).getBackground()).getCreatedFromResId();
    }

    int menu() {
        return home.findViewById(R.id.layout1).getVisibility();
    }

    Intent tap(int viewId, int position) {
        ((AdapterView<?>) home.findViewById(viewId)).performItemClick(null, position, 0);
        // getNextStartedActivity consumes the intent it returns, so each tap sees only what its
        // own click started.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startShowsDesktopTaskbarAndClosedMenu() {
        assertEquals(R.drawable.bliss, background());
        assertEquals(R.drawable.start, shadowOf(((ImageView) home.findViewById(R.id.img_start)).getDrawable()).getCreatedFromResId());
        assertNotNull(home.findViewById(R.id.textClock));
        assertEquals(View.GONE, menu());
    }

    @Test
    public void startButtonOpensAndClosesMenu() {
        home.findViewById(R.id.img_start).performClick();
        assertEquals(View.VISIBLE, menu());
        home.findViewById(R.id.img_start).performClick();
        assertEquals(View.GONE, menu());
    }

    @Test
    public void startMenuListsAppsInLabelOrderAndLaunchesTappedOne() throws Exception {
        // Capitals sort before lower case, so "Zoo" is at index 2 and "app" and "phone" come last.
        assertEquals(Arrays.asList("Phone", "Torbelio", "Zoo", "app", "phone"), Launcher.titles(home.findViewById(R.id.listView)));
        assertEquals("com.zoo", tap(R.id.listView, 2).getPackage());

        Launcher.install("com.mail", "Mail");
        // Pausing and resuming reloads the list; "Mail" comes first and moves each later entry up
        // by one, so "app" is now at 4.
        controller.pause().resume();
        assertEquals(Arrays.asList("Mail", "Phone", "Torbelio", "Zoo", "app", "phone"), Launcher.titles(home.findViewById(R.id.listView)));
        assertEquals("com.app", tap(R.id.listView, 4).getPackage());

        Launcher.install("com.zoo2", "Zoo");
        controller.pause().resume();
        // Two apps labelled "Zoo" sit at 3 and 4 in no fixed order between them, so the two
        // packages are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("com.zoo", "com.zoo2")),
                new HashSet<>(Arrays.asList(tap(R.id.listView, 3).getPackage(), tap(R.id.listView, 4).getPackage())));
    }

    @Test
    public void tilesOpenAppManagerSettingsAndWallpaperChooser() {
        // Tiles in order are app manager (0), settings (1), wallpaper toggle (2) and wallpaper
        // chooser (3); the first two close the menu when tapped, the chooser leaves it open.
        assertEquals(Arrays.asList("App Manager", "Settings", "Toggle User Wallaper", "Change Wallpaper"), Launcher.titles(home.findViewById(R.id.grid2)));
        home.findViewById(R.id.img_start).performClick();
        assertEquals(AppManager.class.getName(), tap(R.id.grid2, 0).getComponent().getClassName());
        assertEquals(View.GONE, menu());

        home.findViewById(R.id.img_start).performClick();
        assertEquals(Settings.ACTION_SETTINGS, tap(R.id.grid2, 1).getAction());
        assertEquals(View.GONE, menu());

        home.findViewById(R.id.img_start).performClick();
        assertEquals(Intent.ACTION_SET_WALLPAPER, tap(R.id.grid2, 3).getAction());
        assertEquals(View.VISIBLE, menu());
    }

    @Test
    public void toggleWallpaperTileSwapsDesktopAndIsKept() throws Exception {
        home.findViewById(R.id.img_start).performClick();
        tap(R.id.grid2, 2);
        assertEquals(R.drawable.bg_alpha, background());
        assertEquals(View.GONE, menu());
        // The default passed is true, so the assertion only passes if the toggle stored false
        // under "wallpaper" in the "torbelio" preferences.
        assertFalse(home.getSharedPreferences("torbelio", 0).getBoolean("wallpaper", true));

        // A freshly started home reads the saved choice and again shows bg_alpha; tapping the
        // toggle there, without opening the menu, brings back bliss.
        home = Launcher.home().get();
        assertEquals(R.drawable.bg_alpha, background());
        tap(R.id.grid2, 2);
        assertEquals(R.drawable.bliss, background());
    }

    @Test
    public void desktopShowsExactlyLabelledShortcutsAndLaunchesThem() {
        // Of the four installed apps only the one labelled "Phone" appears; "phone" in lower case
        // does not.
        assertEquals(Arrays.asList("Phone"), Launcher.titles(home.findViewById(R.id.grid3)));
        assertEquals("com.phone", tap(R.id.grid3, 0).getPackage());
    }

    @Test
    public void clockOpensTimeDialogWithSettingsAndClose() {
        home.findViewById(R.id.textClock).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TimeDialog && dialog.isShowing());
        // The shadow's font family name holds the asset path each typeface was loaded from.
        assertEquals("fonts/avant_pro_thin.ttf", family(dialog, R.id.clockTime));
        assertEquals("fonts/avant_pro_bolt.ttf", family(dialog, R.id.clockDate));
        // textView3 opens date settings and dismisses the dialog, while textView4 below only
        // dismisses it and starts nothing.
        dialog.findViewById(R.id.textView3).performClick();
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());

        home.findViewById(R.id.textClock).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textView4).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    static String family(Dialog dialog, int id) {
        return shadowOf(((TextView) dialog.findViewById(id)).getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void backClosesMenuAndStaysOnHome() {
        home.findViewById(R.id.img_start).performClick();
        // Both halves of a back press are sent; the menu must close while the activity stays open.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, menu());
        assertFalse(home.isFinishing());
    }

    @Test
    public void launchAppsShowsToast() {
        // launchApps is called directly with any view and must show the "App launching" toast.
        home.launchApps(home.findViewById(R.id.img_start));
        assertEquals("App launching", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Robolectric tests of three smaller classes: MySetting showing its layout, Temp's addToSet
 * storing labels in the "shortcuts" string set of the "torbelio" preferences, and ListHandling's
 * search over the launcher apps it lists.
 */
package torbelio.pariapps.com.torbelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherPartsTest {

    @Test
    public void mySettingShowsItsLayout() {
        MySetting setting = Robolectric.buildActivity(MySetting.class).setup().get();
        assertTrue(((ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void addToSetSavesLabelOnce() {
        Temp temp = new Temp(Launcher.context());
        temp.addToSet("Phone");
        temp.addToSet("Camera");
        // Adding "Phone" a second time leaves the set at two entries, since a string set keeps
        // each label once.
        temp.addToSet("Phone");
        assertEquals(new HashSet<>(Arrays.asList("Phone", "Camera")),
                Launcher.context().getSharedPreferences("torbelio", 0).getStringSet("shortcuts", null));
    }

    @Test
    public void searchFindsLastEntryWithLabelOrNull() throws Exception {
        Launcher.install("com.first", "Twin");
        Launcher.install("com.second", "Twin");
        ListHandling handling = new ListHandling(Launcher.context(), new ListView(Launcher.context()));
        // Both apps are labelled "Twin"; search must return the later one in handling.list order,
        // which the loop finds by keeping the last entry whose package starts with "com.".
        ResolveInfo found = handling.myApps.search("Twin");
        ResolveInfo last = null;
        for (ResolveInfo info : handling.list) {
            if (info.activityInfo.packageName.startsWith("com.")) last = info;
        }
        assertSame(last, found);
        // Searching with "twin" in lower case finds nothing, so label matching is case-sensitive.
        assertNull(handling.myApps.search("twin"));
    }
}

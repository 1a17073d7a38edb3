package torbelio.pariapps.com.torbelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsDesktopTaskbarAndClosedMenu() throws Exception {
        Launcher.install("com.example.phone", "Phone");
        MainActivity home = Launcher.home().get();

        assertEquals(R.drawable.bliss, shadowOf(home.findViewById(R.id.desktop).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.start, shadowOf(((android.widget.ImageView) home.findViewById(R.id.img_start)).getDrawable()).getCreatedFromResId());
        assertNotNull(home.findViewById(R.id.textClock));
        assertEquals(View.GONE, home.findViewById(R.id.layout1).getVisibility());
    }
}

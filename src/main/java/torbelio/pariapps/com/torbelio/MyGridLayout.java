/*
 * Pairs an icon with a title for one cell shown by ImageAdapter.
 */
package torbelio.pariapps.com.torbelio;

import android.graphics.drawable.Drawable;

public class MyGridLayout {

    Drawable icon;
    String title;
    public MyGridLayout(Drawable iconIn, String titleIn){
        icon = iconIn;
        title = titleIn;
    }
}

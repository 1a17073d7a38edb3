/*
 * Holds one row's icon and label, read directly by ListAdapter.getView.
 */
package torbelio.pariapps.com.torbelio;

import android.graphics.drawable.Drawable;

public class ListContent {

     Drawable icon;
     String title;

    public ListContent(Drawable iconIn,String titleIn){
        icon = iconIn;
        title = titleIn;
    }
}

/*
 * Binds MyGridLayout items to grid cells inflated from my_layout, reusing recycled cells through a
 * ViewHolder kept in each view's tag so the icon and label views are looked up only once per
 * inflated cell.
 */
package torbelio.pariapps.com.torbelio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ImageAdapter extends ArrayAdapter<MyGridLayout> {

    Context context;

    public ImageAdapter(Context context, ArrayList<MyGridLayout> list) {
        // Resource id 0 is passed because getView inflates its own layout; add and clear act on
        // the list given here.
        super(context, 0, list);
    }


    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        MyGridLayout myGridLayout = getItem(pos);
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_layout, parent, false);

            mHolder = new ViewHolder();
            mHolder.icon = convertView.findViewById(R.id.iconImage);
            mHolder.lbl = convertView.findViewById(R.id.titleText);
            convertView.setTag(mHolder);
        } else {

            // A recycled cell already carries the holder set when it was first inflated.
            mHolder = (ViewHolder) convertView.getTag();
        }

        mHolder.icon.setImageDrawable(myGridLayout.icon);
        mHolder.lbl.setText(myGridLayout.title);

        return convertView;
    }


    private class ViewHolder {

        private ImageView icon;
        private TextView lbl;
    }

}

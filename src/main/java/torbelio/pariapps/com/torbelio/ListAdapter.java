/*
 * Binds ListContent rows to views inflated from list_layout for the start-menu app list, caching
 * the icon and title views in a ViewHolder stored as each row's tag so recycled rows skip the
 * lookups.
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

public class ListAdapter extends ArrayAdapter<ListContent> {

    public ListAdapter(Context context, ArrayList<ListContent> list) {
        // Resource 0 goes unused since getView inflates list_layout itself; the given list backs
        // add and clear.
        super(context,0,list);
    }


    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ListContent listContent = getItem(pos);
        ViewHolder mHolder;
        if(convertView == null){

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_layout,parent,false);
            mHolder = new ViewHolder();
            mHolder.micon = convertView.findViewById(R.id.id_icon);
            mHolder.lbl = convertView.findViewById(R.id.id_title);
            convertView.setTag(mHolder);
        }
        else{
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Every row, new or recycled, is rebound here so a reused row never shows the previous
        // app.
        mHolder.micon.setImageDrawable(listContent.icon);
        mHolder.lbl.setText(listContent.title);

        return convertView;
    }


    private class ViewHolder{

        private ImageView micon;
        private TextView lbl;
    }
}

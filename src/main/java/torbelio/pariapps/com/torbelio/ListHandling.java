/*
 * Builds the start-menu list of launcher apps sorted by label and launches the tapped one. The
 * constructor queries launcher activities and creates MyApps, whose initApps sorts the labels,
 * fills the parallel icon, title and pkg arrays in that order and loads the adapter. addItemToList
 * reloads the adapter from the same arrays, so list position i maps to myApps.pkg[i]. The adapter
 * must exist before MyApps is built, because initApps writes into it.
 */
package torbelio.pariapps.com.torbelio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListHandling {

    Context context;
    ArrayList<ListContent> arrayList;
    ListView listView;
    ListAdapter adapter;
    String[] titles;
    String[] pkgs;
    Drawable[] drs;
    private PackageManager packageManager;
    Intent intent;
    List<ResolveInfo> list;

    MyApps myApps;

    public ListHandling(final Context con, ListView listViewIn){
        context = con;
        arrayList = new ArrayList<ListContent>();
        adapter = new ListAdapter(context,arrayList);
        listView = listViewIn;
        listView.setAdapter(adapter);
        packageManager = con.getPackageManager();
        intent = new Intent(Intent.ACTION_MAIN,null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        list = packageManager.queryIntentActivities(intent,0);

        myApps = new MyApps(packageManager,list);


          listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                  // Index i is a sorted position, which is why the package comes from myApps.pkg
                  // and not from list.
                  Intent intent = packageManager.getLaunchIntentForPackage(myApps.pkg[i]);
                  con.startActivity(intent);
              }
          });
    }

    public void addItemToList(){

        // Rebuilding from myApps keeps the sorted order; list.size() equals the arrays' length
        // since both come from the same query.
        adapter.clear();
        for(int i=0; i<list.size(); i++) {

            ListContent lc = new ListContent(myApps.icon[i], myApps.title[i]);
            adapter.add(lc);
            adapter.notifyDataSetChanged();
        }
    }

    public class MyApps{

        PackageManager manager;
        List<ResolveInfo> list2;
        Drawable[] icon;
        String[] title, pkg;
        String[] sortedLabels;
        /**
         * Entry count captured at construction; the loops below read list2.size() directly.
         */
        int len;

        public MyApps(PackageManager managerIn, List<ResolveInfo> listIn){
            manager = managerIn;
            list2 = listIn;
            icon = new Drawable[list2.size()];
            title = new String[list2.size()];
            pkg = new String[list2.size()];
            sortedLabels = new String[list2.size()];
            len = list2.size();
            initApps();
        }

        public void initApps(){

            for(int i=0; i<list2.size(); i++){

                sortedLabels[i] = list2.get(i).loadLabel(manager).toString();
            }
            // String order is case-sensitive, so labels "camera", "Phone" and "Chrome" sort to
            // "Chrome", "Phone", "camera".
            Arrays.sort(sortedLabels);

            // Order the apps by their sorted labels
            boolean[] used = new boolean[list2.size()];
            for(int x=0; x<list2.size(); x++){

                // Slot x takes the first entry not yet placed whose label equals sortedLabels[x], so
                // apps that share a label each keep a slot of their own.
                for(int y=0; y<list2.size(); y++){


                    // Each outer pass may reload every label, so n apps can cost about n squared
                    // loadLabel calls.
                    if(!used[y] && sortedLabels[x].equals(list2.get(y).loadLabel(manager).toString())){

                        used[y] = true;
                        title[x] = sortedLabels[x];
                        icon[x] = list2.get(y).loadIcon(manager);
                        pkg[x] = list2.get(y).activityInfo.packageName;
                        break;
                    }
                }
            }
            adapter.clear();
            for(int z=0; z<list2.size(); z++) {

                ListContent lc = new ListContent(icon[z], title[z]);
                adapter.add(lc);
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Returns the launcher entry whose activity label equals name; when several match, the
         * last in query order wins, and null means no match.
         */
        public ResolveInfo search(String name){

            ResolveInfo res = null;
            for(int i=0; i<list.size(); i++){

                if(list.get(i).activityInfo.loadLabel(manager).toString().equals(name)){

                    res = list.get(i);
                }
            }
            return res;
        }
    }

}

/*
 * Shows every launcher activity in a grid, opens the tapped app, and offers app info or uninstall
 * through a long-press context menu. handleApps fills the parallel pkg, title and icon arrays and
 * the adapter in the order of the launcher query, so grid position i names pkg[i]. A long press
 * stores its position in longClick before the context menu appears, and both menu actions read
 * that stored position. The arrays must be resized to the new query size before each handleApps
 * call, as onCreate and onResume both do.
 */
package torbelio.pariapps.com.torbelio;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class AppManager extends AppCompatActivity {

    PackageManager manager;
    Intent mainIntent;
    List<ResolveInfo> list;
    String[] pkg, title;
    Drawable[] icon;
    GridView grid;
    ArrayList<MyGridLayout> arrayList;
    ImageAdapter adapter;
    /**
     * Position of the last long-pressed grid cell; -1 until the first long press, which appInfo
     * and uninstallApp treat as no selection.
     */
    int longClick = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manager);

        manager = getPackageManager();
        mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // onResume queries again, so an app uninstalled from this screen leaves the grid. The
        // arrays below are sized to match each query.
        list = getPackageManager()
                .queryIntentActivities(mainIntent, 0);
        pkg = new String[list.size()];
        title = new String[list.size()];
        icon = new Drawable[list.size()];
        grid = findViewById(R.id.gridView);
        arrayList = new ArrayList<MyGridLayout>();
        adapter = new ImageAdapter(AppManager.this,arrayList);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                try{
                    // Position i matches pkg[i] because handleApps adds cells in array order.
                    // getLaunchIntentForPackage returns null for a package with no launch
                    // activity; whatever fails here is reported by the catch below.
                    Intent i2 = manager.getLaunchIntentForPackage(pkg[i]);
                    startActivity(i2);
                }
                catch(Exception e){
                    Toast.makeText(getApplicationContext(),"Error Opening app : "+e.toString(),Toast.LENGTH_LONG).show();
                }
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

                longClick = i;
                // Returning false leaves the event unconsumed, so the grid goes on to show the
                // context menu registered below.
                return false;
            }
        });
        registerForContextMenu(grid);

        handleApps();
    }

    @Override
    public void onResume() {
        super.onResume();

        list = manager.queryIntentActivities(mainIntent, 0);
        pkg = new String[list.size()];
        title = new String[list.size()];
        icon = new Drawable[list.size()];
        handleApps();
    }

    private void handleApps() {
        // Clearing first keeps the grid from doubling when this runs again from onResume;
        // notifyDataSetChanged then runs once per added cell.
        adapter.clear();
        for (int i = 0; i < list.size(); i++) {
            String title = list.get(i).loadLabel(manager).toString();
            Drawable dr = list.get(i).loadIcon(manager);
            this.title[i] = title;
            icon[i] = dr;
            pkg[i] = list.get(i).activityInfo.packageName;
            MyGridLayout l = new MyGridLayout(dr,title);
            adapter.add(l);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.popup,menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.app_info){
            appInfo();
        }
        else if(item.getItemId() == R.id.uninstall){
            uninstallApp();
        }
        return super.onContextItemSelected(item);
    }

    private void appInfo() {

        if(longClick != -1){
            try{
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // For example, a stored position of 3 opens the system details screen for the
                // package at pkg[3], passed as a "package:" URI.
                intent.setData(Uri.parse("package:"+pkg[longClick]));
                startActivity(intent);
            }
            catch(Exception e){
                Toast.makeText(this,"Error opening activity "+e.toString(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void uninstallApp() {

        if(longClick != -1){
            try{

                Uri uri = Uri.parse("package:"+pkg[longClick]);
                Intent i = new Intent(Intent.ACTION_UNINSTALL_PACKAGE,uri);
                // EXTRA_RETURN_RESULT asks the uninstaller to report its outcome to this activity
                // under request code 1.
                i.putExtra(Intent.EXTRA_RETURN_RESULT,true);
                startActivityForResult(i,1);
            }
            catch(Exception e){ }
        }
    }
}

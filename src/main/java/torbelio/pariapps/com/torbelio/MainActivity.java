/*
 * Runs the home-screen desktop: a taskbar with start button and clock, a hidden start panel
 * holding the sorted app list and a four-item action grid, and a desktop grid of shortcut apps.
 * onCreate wires the views, sizes the list and tile area from the screen metrics, fills both grids
 * and applies the saved wallpaper choice. onResume rebuilds the app list and closes the panel; the
 * start button toggles it and most actions close it again.
 */
package torbelio.pariapps.com.torbelio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

    View taskbarView;
    LinearLayout taskLayout;
    /**
     * Screen width and height in pixels, read in onCreate and used by setDimension.
     */
    int w,h;
    DisplayMetrics metrics;
    LinearLayout layout1;
    ListHandling listHandling;
    ListView listView;
    LinearLayout tileLayout;
    GridView grid2, grid3;
    /**
     * Parallel to listIcons. The grid2 position selects the action in grid2Items, so all three
     * must keep the same order.
     */
    String[] listItem = {"App Manager","Settings","Toggle User Wallaper","Change Wallpaper"};
    int[] listIcons = {R.drawable.s_android, R.drawable.s_settings, R.drawable.s_wallpaper, R.drawable.s_wallpaper2};
    ImageAdapter adapter;
    ArrayList<MyGridLayout> arrayList;
    /**
     * Labels matched whole and case-sensitively against launcher labels to choose desktop
     * shortcuts.
     */
    String[] shortTitle = {"Phone","Contacts","Camera","Browser","Gmail","Messaging","Facebook","Gallery","Play Store",
    "Chrome","Google","YouTube","WhatsApp"};
    int[] iconId = {R.drawable.a_phone,R.drawable.a_contacts,R.drawable.a_camera,R.drawable.a_browser,R.drawable.a_mail,R.drawable.a_sms};
    List<ResolveInfo> list;
    SharedPreferences sp;
    RelativeLayout desktop;
    ImageView btnStart;
    TextClock clock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        w = metrics.widthPixels;
        h = metrics.heightPixels;

        listView = findViewById(R.id.listView);
        // The same preferences file Temp opens, holding the wallpaper flag and the shortcuts set.
        sp = getSharedPreferences("torbelio",MODE_PRIVATE);

        grid2 = findViewById(R.id.grid2);
        grid3 = findViewById(R.id.grid3);
        arrayList = new ArrayList<MyGridLayout>();
        adapter = new ImageAdapter(this,arrayList);
        layout1 = findViewById(R.id.layout1);
        taskbarView = findViewById(R.id.id_taskbar);
        taskLayout = taskbarView.findViewById(R.id.taskbar);

        tileLayout = findViewById(R.id.tileLayout);

        desktop = findViewById(R.id.desktop);

        btnStart = taskbarView.findViewById(R.id.img_start);
        clock = taskbarView.findViewById(R.id.textClock);

        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Building the dialog is enough, since its constructor shows it.
                new TimeDialog(MainActivity.this);
            }
        });

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showHide();
            }
        });
        grid2.setAdapter(adapter);



        initGrid2();

        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                grid2Items(i);
            }
        });

        listHandling = new ListHandling(this,listView);

        setDimension();

        listHandling.addItemToList();
        addDesktopShortcuts();
        applySavedSettings();


    }

    private void applySavedSettings() {

        // A missing key defaults to true, so a fresh install shows the bundled wallpaper.
        if(sp.getBoolean("wallpaper",true)){
            //Bundled wallpaper for background
            desktop.setBackground(getResources().getDrawable(R.drawable.bliss));
        }
        else{
            //Transparent Wallpaper for background
            desktop.setBackground(getResources().getDrawable(R.drawable.bg_alpha));
        }
    }

    private void initGrid2() {

        for(int i=0; i<listItem.length; i++){

            MyGridLayout mg = new MyGridLayout(getResources().getDrawable(listIcons[i]),listItem[i]);
            adapter.add(mg);
            adapter.notifyDataSetChanged();
        }
    }

    private void grid2Items(int i) {

        // Positions outside 0 to 3 match no branch and do nothing.
        if(i == 0){

            Intent in = new Intent(this,AppManager.class);
            startActivity(in);
            hideAll();
        }
        else if(i == 1){
            Intent in = new Intent(android.provider.Settings.ACTION_SETTINGS);
            startActivity(in);
            hideAll();
        }
        else if(i == 2){
            toggleWallpaper();
            hideAll();
        }
        else if(i == 3){
            // This branch leaves the panel open, unlike the other three.
            Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
            startActivity(intent);
        }
    }

    private void toggleWallpaper() {

        SharedPreferences.Editor e = sp.edit();
        // Uses the same default as applySavedSettings, so the first toggle switches to the
        // transparent background.
        boolean temp = sp.getBoolean("wallpaper",true);

        if(temp){

            e.putBoolean("wallpaper",false);
        }
        else{

            e.putBoolean("wallpaper",true);
        }
        // commit writes synchronously, so applySavedSettings below reads the new value.
        e.commit();

        applySavedSettings();
    }

    public void hideAll(){


        if(layout1.getVisibility()==View.VISIBLE){ layout1.setVisibility(View.GONE); }


    }

    public void showHide(){

        // An INVISIBLE panel matches neither branch and stays as it is.
        if(layout1.getVisibility() == View.GONE)
            layout1.setVisibility(View.VISIBLE);
        else if(layout1.getVisibility() == View.VISIBLE)
            layout1.setVisibility(View.GONE);
    }

    public void setTaskbarColor(){

    }

    public void setDimension(){

        // Integer division truncates before Math.round; for a 1080 by 1920 screen the list becomes
        // 540 wide and 1440 tall (three quarters of the height), and the tile area gets 270 wide.
        int temph = Math.round(h/4);
        int tempw = Math.round(w/2);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(tempw,temph*3);
        listView.setLayoutParams(param);

        tempw = Math.round(w/4);

        param = new LinearLayout.LayoutParams(tempw,LinearLayout.LayoutParams.MATCH_PARENT);
        tileLayout.setLayoutParams(param);
    }
    public void launchApps(View v){

        Toast.makeText(this,"App launching",Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTaskbarColor();
        // A fresh ListHandling queries the launcher again, so apps installed or removed meanwhile
        // show up.
        listHandling = new ListHandling(this,listView);
        listHandling.addItemToList();
        hideAll();
    }

    private void addDesktopShortcuts() {

        ArrayList<MyGridLayout> aList = new ArrayList<>();
        ImageAdapter ad = new ImageAdapter(this, aList);
        grid3.setAdapter(ad);
        int len=0;

        // Temp queries launcher activities at construction, giving the candidates to match.
        Temp temp = new Temp(this);
        len = temp.list.size();
        list = new ArrayList<ResolveInfo>();
        ad.clear();

        for(int i=0; i<len; i++){

            for(int x=0; x<shortTitle.length; x++){

                String lbl = temp.list.get(i).loadLabel(getPackageManager()).toString();
                // Matching uses the ResolveInfo label while the cell title comes from
                // activityInfo.loadLabel. Each match goes to both the adapter and list in the same
                // order, so grid3 position i maps to list.get(i); order follows the launcher
                // query, not shortTitle.
                if(lbl.equals(shortTitle[x])){

                    String t = temp.list.get(i).activityInfo.loadLabel(getPackageManager()).toString();
                    Drawable d = temp.list.get(i).loadIcon(getPackageManager());
                    MyGridLayout gm = new MyGridLayout(d,t);
                    ad.add(gm);
                    ad.notifyDataSetChanged();
                    list.add(temp.list.get(i));
                }
            }
        }

        grid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                launchDesktopApp(i);
            }
        });
    }

    private void launchDesktopApp(int pos) {
        try {
            // getLaunchIntentForPackage returns null for a package without a launch activity; any
            // exception from the lookup or start ends in the toast below.
            Intent t = getPackageManager().getLaunchIntentForPackage(list.get(pos).activityInfo.packageName);
            startActivity(t);
        }
        catch(Exception e){
            Toast.makeText(getApplicationContext(),"Error Opening app : "+e.toString(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the width read in onCreate; nothing else in this class updates it.
     */
    public int getWidth(){
        return w;
    }

    public int getHeight(){
        return h;
    }

    @Override
    public void onBackPressed() {

        hideAll();
        grid2.setSelection(0);
        grid3.setSelection(0);
    }
}

/*
 * Takes a snapshot of the launcher activities when constructed and stores shortcut labels in the
 * "torbelio" preferences that MainActivity also opens. list and len reflect the query at
 * construction only; addToSet adds one label to the "shortcuts" string set.
 */
package torbelio.pariapps.com.torbelio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Temp {

    SharedPreferences sp;
    SharedPreferences.Editor editor;
    Context context;
    PackageManager manager;
    Intent intent;
    List<ResolveInfo> list;
    int len;


    public Temp(Context conIn){

        context = conIn;
        sp = context.getSharedPreferences("torbelio",Context.MODE_PRIVATE);

        manager = conIn.getPackageManager();
        intent = new Intent(Intent.ACTION_MAIN,null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        list = conIn
                .getPackageManager()
                .queryIntentActivities(intent,0);

        len = list.size();
    }

    public List<ResolveInfo> getList(){
        return list;
    }
    public void addToSet(String label){

        // Copy the stored set, which must not be modified in place
        Set<String> myset = new HashSet<String>(sp.getStringSet("shortcuts",new HashSet<String>()));
        // A label already present is not added twice, since a HashSet holds each value once.
        myset.add(label);
        editor = sp.edit();
        editor.putStringSet("shortcuts",myset);
        // commit writes synchronously before returning.
        editor.commit();
    }
}

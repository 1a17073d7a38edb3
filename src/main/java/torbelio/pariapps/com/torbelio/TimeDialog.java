/*
 * Shows a borderless clock dialog with time and date in custom asset fonts, a link to the system
 * date settings and a close button. The constructor calls show, so creating the object displays it
 * and triggers onCreate, which sets up the window, layout, fonts and the two click handlers.
 */
package torbelio.pariapps.com.torbelio;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextClock;
import android.widget.TextView;

public class TimeDialog extends Dialog implements android.content.DialogInterface.OnClickListener {

    Context context;
    TextView setting, close;
    TextClock time, date;
    Typeface typeface;
    String avantBold = "fonts/avant_pro_bolt.ttf";
    String avantReg = "fonts/avant_pro_thin.ttf";
    public TimeDialog(Context con){
        super(con);
        context = con;
        show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView below, so this stays ahead of
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try{
            Window window = getWindow();
            window.setBackgroundDrawableResource(R.drawable.bg_time);
            // A dim amount of 0 leaves the screen behind the dialog undarkened.
            window.setDimAmount(0.0f);
        }
        catch(Exception e){}
        setContentView(R.layout.time_dialog);
        setting = findViewById(R.id.textView3);
        close = findViewById(R.id.textView4);
        time = findViewById(R.id.clockTime);
        date = findViewById(R.id.clockDate);

        // The one typeface field is reused: avantReg goes to the time, then avantBold replaces it
        // for the date.
        typeface = Typeface.createFromAsset(context.getAssets(),avantReg);
        time.setTypeface(typeface);
        typeface = Typeface.createFromAsset(context.getAssets(),avantBold);
        date.setTypeface(typeface);

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                // Started through the dialog's context; the dialog closes right after.
                context.startActivity(intent);
                dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { dismiss(); }
        });
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}

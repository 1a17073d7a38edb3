/*
 * Activity that only inflates the my_setting layout, with no state or behavior of its own.
 */
package torbelio.pariapps.com.torbelio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MySetting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_setting);
    }
}

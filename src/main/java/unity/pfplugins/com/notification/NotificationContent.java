package unity.pfplugins.com.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NotificationContent extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        boolean enableLog = getIntent().getBooleanExtra("enableLog",false);
        // -1 marks a missing id in the click log.
        int id = getIntent().getIntExtra("id",-1);
        if(enableLog){
            NotificationLog.logClick(getApplicationContext(),id);
        }

        String packageName = getPackageName();
        // This activity only relays the tap, logging it, opening the app's launcher activity and
        // closing itself.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        startActivity(launchIntent);
        finish();
    }
}

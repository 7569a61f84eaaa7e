/*
 * Splash screen that starts the ads SDK, warns when no network is active, and opens MainActivity
 * three seconds after storage access is found granted. The thread th sleeps, then starts
 * MainActivity and finishes the splash, and startisdone makes sure th is started at most once,
 * whether onResume or the permission callback gets there first. Without a granted permission,
 * onResume either asks for both storage permissions with request code 1000 or, when
 * neverAskAgainChosen holds for both, shows a dialog that leads to the app's settings screen.
 * Denials are saved as boolean flags named after each permission in the "GENERIC_PREFERENCES"
 * shared preferences, which neverAskAgainChosen reads on a later resume.
 */
package welvanex.thehollow.pencilmate;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.huawei.hms.ads.HwAds;

public class splash extends AppCompatActivity {


    /**
     * A one-shot delay thread. It is created in onCreate and started from either of the two grant
     * paths.
     */
    Thread th;
    /**
     * Set after the first start so that th.start() is never called a second time.
     */
    boolean startisdone=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ads SDK is started before the layout is set.
        HwAds.init(splash.this);
        setContentView(R.layout.activity_splash);

        th=new   Thread()
        {
                public void run(){
                try {
                    sleep(3000);
                    Intent start=new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(start);
                    // Finishing takes the splash off the back stack, so Back in MainActivity does
                    // not come back here.
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
         }
   } ;

        // Offline, a 99999 ms snackbar is shown, and its CLOSE action finishes every activity in
        // the task. The snackbar itself does not block the delayed start.
        if (!isNetworkConnected()) {
            Snackbar.make(findViewById(android.R.id.content),
                    "need connection", Snackbar.LENGTH_LONG)
                    .setAction("CLOSE", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ActivityCompat.finishAffinity(splash.this);
                        }
                    }).setDuration(99999)
                    .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                    .show();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // A granted WRITE_EXTERNAL_STORAGE or READ_EXTERNAL_STORAGE starts the delay; newer
        // platforms never grant WRITE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            Log.e("StartApp", "onresum" );
            // A Thread can be started only once, and a second start throws
            // IllegalThreadStateException. onResume runs again after each return to this screen,
            // for example once the permission dialog closes.
            if(startisdone==false)
            {
                th.start();
            }
            startisdone=true;
        }
        else
        {
            // Below API 23 nothing is requested here, so the delay does not start on this path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (neverAskAgainChosen(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && neverAskAgainChosen(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    displayNeverAskAgainDialog();
                } else {
                    // The code 1000 is the case that onRequestPermissionsResult handles.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            1000);



                }
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back or a rotation ends this screen, so its pending start of MainActivity is cancelled.
        th.interrupt();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means there is no default network. A non-null one does not prove
        // the internet can be reached.
        return cm.getActiveNetworkInfo() != null;
    }

    public static boolean neverAskAgainChosen(Activity activity, String permission) {
        // The result is true when the saved flag and the rationale answer differ. For example, a
        // flag saved as denied with no rationale (true, false) gives true, so the settings dialog
        // appears. A flag saved with a rationale (true, true) gives false, and so does no flag
        // with no rationale (false, false).
        return wasDenied(activity, permission) != activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void setDenied(final Context context, String permission) {
        // commit() writes synchronously.
        context.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean(permission, true).commit();
    }

    public static boolean wasDenied(final Context context, String permission) {
        // Permissions with no saved flag read as false.
        return context.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).getBoolean(permission, false);
    }

    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Storage permission is require to download videos." +
                "Settings screen.\n\nSelect Permissions -> Enable permission");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // The "package" URI opens this app's own details page in system settings.
                startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancel finishes the splash without ever starting MainActivity.
                finish();
            }
        });
        alertDialogBuilder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1000:
                // Only grantResults[0], which is WRITE_EXTERNAL_STORAGE, starts the delay here. A
                // READ grant alone starts it in the onResume that follows.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("StartApp", "checkpermission" );
                    if(startisdone==false)
                    {
                        th.start();
                    }
                    startisdone=true;
                    Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_LONG).show();
                } else {
                    // Both flags are saved whenever the WRITE result is not a grant, so the next
                    // onResume can reach the settings dialog through neverAskAgainChosen.
                    setDenied(splash.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    setDenied(splash.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Requests runtime permissions on API 23 and later. ensurePermissions checks only
 * READ_EXTERNAL_STORAGE. If that permission is missing, it either shows a rationale dialog, whose
 * positive button requests the whole requiredPermissions list through RationaleListener, or
 * requests that list directly. Callers must pass an Activity.
 */
package com.bribevo.facechanger.facechanger;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bribevo.facechanger.R;

@SuppressLint("NewApi")
public class PermissionHelper{

	/**
	 * Sent with every request so the activity's permission-result callback can tell these results
	 * apart.
	 */
	public static final int PERMISSION_REQUEST_CODE = 123;
	private static Context mActivity;

    /**
     * All of these go to the system in a single request, but only the read-storage entry decides
     * what ensurePermissions returns.
     */
    public static final String [] requiredPermissions = {
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.CAMERA",
        "android.permission.SYSTEM_ALERT_WINDOW",
        "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.ACCESS_WIFI_STATE",
        "android.permission.CHANGE_WIFI_STATE",
        "android.permission.READ_PHONE_STATE",
    };

    private SharedPreferences sharedPreferences;

    /**
     * Returns true if storage permission is already available. Otherwise shows a rationale
     * dialog or requests the permissions, and returns false.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	static public boolean ensurePermissions(Context activityIn)
    {
        // from API 23 on, permissions have to be requested at runtime
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // The casts need an Activity; any other Context throws ClassCastException.
            int permissionCheck = ((Activity)activityIn).checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED)
            {
                return true;
            }
            else if (((Activity)activityIn).shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
            {
                // Reached when the system says a rationale should be shown, typically after an
                // earlier denial. The request then waits for the dialog's positive button, and
                // cancelling the dialog requests nothing.
                AlertDialog.Builder alert = new AlertDialog.Builder(activityIn);
                alert.setCancelable(true);
                alert.setTitle(R.string.permission_necessary);
                alert.setMessage(R.string.external_storage_and_camera_permission_are_necessary);
                alert.setPositiveButton(android.R.string.yes, new RationaleListener(activityIn));
                AlertDialog dialog = alert.create();
                dialog.show();
            }
            else
            {
                // Ask for the permission
                ((Activity)activityIn).requestPermissions(requiredPermissions, PERMISSION_REQUEST_CODE);
            }

            // False in both branches, because any grant arrives later through the activity's
            // result callback and callers must check again then.
            return false;
        }
        else
        {
            // Before API 23, permissions are granted at install time, so no check is needed.
            return true;
        }
    }

    /**
     * Holds the context only so it can issue the same request once the user accepts the rationale.
     */
    static class RationaleListener implements DialogInterface.OnClickListener {
    	private final Context activity;

    	RationaleListener(Context activityIn) {
    	    activity = activityIn;
        }

    	@Override
    	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public void onClick(DialogInterface dialog, int which) {
    		((Activity)activity).requestPermissions(requiredPermissions, PERMISSION_REQUEST_CODE);
    	}
    }

}

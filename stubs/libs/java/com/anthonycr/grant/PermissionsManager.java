// Stand-in for anthonycr's Grant PermissionsManager (com.anthonycr.grant): permissions already
// granted give onGranted at once; otherwise Android is asked for them and, as the app routes no
// onRequestPermissionsResult back here, the action gets onDenied for the first permission not
// granted now (the next request, after the user has granted it, gives onGranted).
package com.anthonycr.grant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) instance = new PermissionsManager();
        return instance;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        String denied = firstDenied(activity, permissions);
        if (denied == null) {
            action.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            action.onDenied(denied);
        }
    }

    public void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions, PermissionsResultAction action) {
        String denied = firstDenied(fragment.getActivity(), permissions);
        if (denied == null) {
            action.onGranted();
        } else {
            fragment.requestPermissions(permissions, REQUEST_CODE);
            action.onDenied(denied);
        }
    }

    private static String firstDenied(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return permission;
        }
        return null;
    }
}

// Stand-in for anthonycr's Grant PermissionsManager (com.anthonycr.grant): permissions already
// granted give onGranted at once; otherwise Android is asked for them through a headless support
// Fragment, whose onRequestPermissionsResult gives onGranted, or onDenied for the first refused one.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

/**
 * Unlike the Grant library, where the activity must pass Android's results on through
 * notifyPermissionsChange, this stub asks Android through its own Request fragment. It also casts
 * the Activity to FragmentActivity, so a plain Activity raises ClassCastException here, while the
 * library takes any Activity.
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        request(activity, ((FragmentActivity) activity).getSupportFragmentManager(), permissions, action);
    }

    public void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions, PermissionsResultAction action) {
        request(fragment.getActivity(), fragment.getChildFragmentManager(), permissions, action);
    }

    private static void request(Context context, FragmentManager manager, String[] permissions, PermissionsResultAction action) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                Request request = new Request();
                request.action = action;
                manager.beginTransaction().add(request, "grant").commitNow();
                request.requestPermissions(permissions, REQUEST_CODE);
                return;
            }
        }
        action.onGranted();
    }

    /** Receives Android's answer and hands it to the action. */
    public static class Request extends Fragment {
        PermissionsResultAction action;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    action.onDenied(permissions[i]);
                    return;
                }
            }
            action.onGranted();
        }
    }
}

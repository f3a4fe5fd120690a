// Stand-in for anthonycr's Grant PermissionsResultAction (com.anthonycr.grant): told whether the
// permissions asked for are granted.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}

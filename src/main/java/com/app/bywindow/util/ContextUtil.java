/*
 * Holds one application-wide Context that other utilities read statically.
 */
package com.app.bywindow.util;

import android.content.Context;

/**
 * 初始化全局Context
 */

public class ContextUtil {

	public static Context mContext;
	public static void initContext( Context context){
		mContext = context;
	}

}

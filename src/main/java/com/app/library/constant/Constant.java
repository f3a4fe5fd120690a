/*
 * Root folder on external storage, ending in a slash so file names can be appended.
 */
package com.app.library.constant;

import android.os.Environment;

public class Constant {

    //文件存储根目录
    public static final String STORAGE_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/etranss/" ;

}

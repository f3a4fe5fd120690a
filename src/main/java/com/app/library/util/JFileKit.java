/*
 * Produces a fresh file path under the app's storage directory, named by the current millisecond
 * plus the given extension.
 */
package com.app.library.util;

import com.app.library.constant.Constant;

import java.io.File;

/**
 * 文件工具
 */
public class JFileKit {

    /**
     * 在Constant.STORAGE_DIRECTORY下的dirName目录中生成以当前时间命名的新文件路径（目录不存在时创建）
     */
    public static File productFilePath(String dirName, String extension) {
        File dir = new File(Constant.STORAGE_DIRECTORY, dirName);
        // The result is ignored; mkdirs returns false when the directory already exists. Only the
        // directory is created here, never the file.
        dir.mkdirs();
        // extension must carry its dot, e.g. ".jpg"; two calls in the same millisecond yield the
        // same path.
        return new File(dir, System.currentTimeMillis() + extension);
    }
}

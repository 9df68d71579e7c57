// Stand-in for FileUtils of the maker's com.cr.framework library: a small replacement written from the app's callers.
package com.cr.framework.utils;

import java.io.File;

public class FileUtils {

    public static boolean fileIsExist(String path) {
        return path != null && new File(path).exists();
    }
}

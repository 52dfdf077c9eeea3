// Stand-in for the DiskCacheManager of an in-house storage library (not available): it keeps the cache folder the app sets.
package common.storage.cache;

import java.io.File;

public class DiskCacheManager {
    private static final DiskCacheManager INSTANCE = new DiskCacheManager();
    private File cacheDir;

    public static DiskCacheManager getInstance() {
        return INSTANCE;
    }

    public void setCacheDir(String dir) {
        cacheDir = new File(dir);
        cacheDir.mkdirs();
    }
}

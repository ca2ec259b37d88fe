/*
 * Filename filter for File.list that keeps only entries which are directories, used to find
 * extracted language folders.
 */
package group.flowbird.mpp.translation;

import java.io.File;
import java.io.FilenameFilter;

public final class DirectoryFilter implements FilenameFilter {

    public static final DirectoryFilter INSTANCE = new DirectoryFilter();

    private DirectoryFilter() {
    }

    @Override
    public final boolean accept(File dir, String name) {
        return new File(dir, name).isDirectory();
    }
}

/*
 * Selects the daily log files by their .log.txt suffix, so LogFileManager lists and prunes only
 * those files and no others in the folder.
 */
package app.log;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

public final class LogFileFilter implements FileFilter {
    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "pathname.name");
        return name.endsWith(".log.txt");
    }
}

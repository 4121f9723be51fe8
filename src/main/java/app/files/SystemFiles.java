/*
 * Thin wrappers over java.io and java.nio file calls. LogBufferEulogizer reaches the file system
 * only through these methods.
 */
package app.files;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.List;

/** File access used by the log buffer eulogizer. */
public class SystemFiles {
    public PrintWriter newPrintWriter(File file) throws IOException {
        // Append is false, so opening truncates the file. Output is buffered until flush or close.
        return new PrintWriter(new BufferedWriter(new FileWriter(file, false)));
    }

    public List<String> readLines(File file) throws IOException {
        // Reads the whole file into memory, decoded as UTF-8.
        return Files.readAllLines(file.toPath());
    }
}

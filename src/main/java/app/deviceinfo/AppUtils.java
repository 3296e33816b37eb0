/*
 * Reads and writes whole text files as UTF-8 under the app's files folder, with internal choosing
 * between internal and external storage.
 */
package app.deviceinfo;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A UTF-8 file under the app's internal or external files folder.
 */
public class AppUtils {

    private static File file(Context ctx, String name, boolean internal) {
        // getExternalFilesDir can return null when shared storage is unavailable.
        return new File(internal ? ctx.getFilesDir() : ctx.getExternalFilesDir(null), name);
    }

    public static String readFromFile(Context ctx, String name, boolean internal) throws IOException {
        return new String(Files.readAllBytes(file(ctx, name, internal).toPath()), StandardCharsets.UTF_8);
    }

    public static void writeToFile(Context ctx, String name, String text, boolean internal) throws IOException {
        // Writing creates the file or truncates it first, so the old text is replaced, not
        // appended.
        Files.write(file(ctx, name, internal).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}

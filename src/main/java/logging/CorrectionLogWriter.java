package logging;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * CorrectionLog sink that appends each message as one line of an HTML file in dir. The file and
 * its header are created on the first message; errors are shown in red. A failed write is
 * reported to logcat and the message is lost.
 */
public class CorrectionLogWriter extends CorrectionLog.Sink {
    private final File file;

    public CorrectionLogWriter(File dir, String fileName) {
        this.file = new File(dir, fileName);
    }

    @Override
    public synchronized void write(int priority, String message) {
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        String level = priority >= Log.ERROR ? "E" : priority == Log.INFO ? "I" : "D";
        String color = priority >= Log.ERROR ? "#d00000" : "#000000";
        boolean isNew = !file.exists();
        try (FileWriter writer = new FileWriter(file, true)) {
            if (isNew) {
                writer.write("<html><head><meta charset=\"utf-8\"><title>" + escape(file.getName())
                        + "</title></head><body style=\"font-family:monospace\">\n");
            }
            writer.write("<div style=\"color:" + color + "\">" + time + " " + level + " "
                    + escape(message) + "</div>\n");
        } catch (IOException e) {
            Log.e("CorrectionLog", "Cannot write " + file, e);
        }
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '&':
                    out.append("&amp;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }
}

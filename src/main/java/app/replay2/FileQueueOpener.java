/*
 * Opens a queue file, creating it first if it is missing. The header is written into a 4096-byte
 * .tmp file that is then renamed into place, so a failed header write leaves the real path
 * untouched. The header layout depends on the legacy flag. If building the QueueFile fails, the
 * open file is closed before the error is rethrown.
 */
package app.replay2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileQueueOpener {
  public boolean legacyFormat = false;
  public final File file;

  public FileQueueOpener(File file) {
    this.file = file;
  }

  public final QueueFile open() throws IOException {
    // If required, Initialize.
    if (!file.exists()) {
      // Initialize the file with a header through a temporary file.
      File tmp = new File(file.getPath() + ".tmp");
      RandomAccessFile raf = new RandomAccessFile(tmp, "rwd");
      try {
        raf.setLength(4096L);
        raf.seek(0);
        if (legacyFormat) {
          raf.writeInt(4096);
        } else {
          raf.writeInt(-2147483647);
          raf.writeLong(4096L);
        }
      } finally {
        raf.close();
      }
      if (!tmp.renameTo(file)) {
        throw new IOException("Rename failed!");
      }
    }

    RandomAccessFile raf = new RandomAccessFile(file, "rwd");
    try {
      return new QueueFile(file, raf, legacyFormat);
    } catch (Throwable e) {
      raf.close();
      throw e;
    }
  }
}

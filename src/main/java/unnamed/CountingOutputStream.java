/*
 * Discards every byte written and only adds its length to count, for measuring output size.
 */
package unnamed;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
  public long count = 0;

  @Override
  public void write(byte[] b, int off, int len) {
    // off + len >= 0 catches int overflow, for example off 1 with len Integer.MAX_VALUE wraps
    // negative.
    if (((off >= 0) && (off <= b.length)) && (len >= 0) && (off + len <= b.length)
            && (off + len >= 0)) {
        count += len;
    } else {
        throw new IndexOutOfBoundsException();
    }
  }

  @Override
  public void write(byte[] b) {
    count += b.length;
  }

  @Override
  public void write(int value) {
    count += 1;
  }
}

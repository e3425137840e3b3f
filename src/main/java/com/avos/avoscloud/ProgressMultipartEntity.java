/*
 * Extends the multipart entity so that an upload can report progress. writeToWithProgress wraps
 * the target stream in ProgressOutputStream, which forwards each write and then tells the listener
 * the running byte total. Only writes made through that method are counted; the inherited writeTo
 * reports nothing.
 */
package com.avos.avoscloud;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

class ProgressMultipartEntity extends MultipartEntity {

  public interface ProgressListener {
    void onProgress(long num);
  }

  public static class ProgressOutputStream extends FilterOutputStream {
    private final ProgressListener listener;
    /**
     * A running total that is never reset: writes of 100 and then 50 bytes report 100 and then
     * 150.
     */
    private long written;

    public ProgressOutputStream(OutputStream out, ProgressListener listener) {
      super(out);
      this.listener = listener;
      written = 0;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
      out.write(buffer, offset, length);
      written += length;
      // The listener is called without a null check, so it must be non-null before anything is
      // written.
      listener.onProgress(written);
    }

    @Override
    public void write(int oneByte) throws IOException {
      out.write(oneByte);
      written++;
      listener.onProgress(written);
    }
  }

  private final ProgressListener output;

  public ProgressMultipartEntity(final ProgressListener output) {
    super();
    this.output = output;
  }

  public ProgressMultipartEntity(final HttpMultipartMode mode, final ProgressListener output) {
    super(mode);
    this.output = output;
  }

  public ProgressMultipartEntity(final HttpMultipartMode mode, final String boundary,
      final Charset charset, final ProgressListener output) {
    super(mode, boundary, charset);
    this.output = output;
  }

  // Writes the entity while reporting the number of bytes written so far.
  public void writeToWithProgress(final OutputStream outstream) throws IOException {
    super.writeTo(new ProgressOutputStream(outstream, output));
  }
}

/*
 * Lets Glide reread a ByteBuffer. The factory wraps each buffer in a rewinder, and rewindAndGet
 * resets the buffer's position to 0 before handing it back. cleanup has nothing to release.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder {
    public final ByteBuffer buffer;

    public static final class ByteBufferFactory implements DataRewinder.Factory {
        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final DataRewinder build(Object obj) {
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            return new ByteBufferFetcher(byteBuffer);
        }
    }

    public ByteBufferFetcher(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final Object rewindAndGet() {
        // Rewind so the buffer can be read again from the start
        ((Buffer) this.buffer).position(0);
        // Returns the same buffer object. The reset above goes through Buffer, so it links to
        // Buffer.position rather than the ByteBuffer override added in Java 9, and it leaves the
        // limit unchanged.
        return this.buffer;
    }

    @Override
    public final void cleanup() {
    }
}

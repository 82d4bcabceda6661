/*
 * Wraps a byte array as a byte[] Resource whose size is the array length. recycle does nothing, so
 * the array is simply left to the garbage collector.
 */
package app.data;

import java.util.Objects;

import resource.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        Objects.requireNonNull(bArr, "Argument must not be null");
        this.bytes = bArr;
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Object get() {
        return this.bytes;
    }
}

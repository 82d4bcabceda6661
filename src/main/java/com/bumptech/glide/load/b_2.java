/*
 * Reads the orientation of a file through one header parser at a time. Method a, which c_2.b calls
 * once per parser, rewinds the descriptor and wraps it in a pooled buffered stream. It passes both
 * the stream and the array pool to the parser, then closes the stream and rewinds again.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import pool.ArrayPool;

import stream.BufferedStream;

public final class b_2 implements c_2.a_2 {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public b_2(ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ArrayPool arrayPool) {
        this.a = parcelFileDescriptorRewinder;
        this.b = arrayPool;
    }

    public final int a(ImageHeaderParser imageHeaderParser) throws IOException {
        BufferedStream bufferedStream = null;
        int orientation;
        try {
            bufferedStream = new BufferedStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            orientation = imageHeaderParser.getOrientation(bufferedStream, this.b);
        } catch (Throwable th) {
            if (bufferedStream != null) {
                try {
                    bufferedStream.close();
                } catch (IOException ignored) {
                }
            }
            // The descriptor is rewound even when the parser throws, so it sits at its start for
            // the next attempt.
            this.a.rewindAndGet();
            throw th;
        }
        try {
            bufferedStream.close();
        } catch (IOException ignored) {
        }
        this.a.rewindAndGet();
        return orientation;
    }
}

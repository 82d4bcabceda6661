/*
 * Reads the image type of a file through one header parser at a time. Method a, which c_2.e calls
 * once per parser, rewinds the descriptor and wraps it in a buffered stream backed by the shared
 * array pool. It asks the parser for the type, then closes the stream and rewinds the descriptor
 * again.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import pool.ArrayPool;

import stream.BufferedStream;

public final class a_2 implements c_2.b_2 {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public a_2(ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ArrayPool arrayPool) {
        this.a = parcelFileDescriptorRewinder;
        this.b = arrayPool;
    }

    public final ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
        BufferedStream bufferedStream = null;
        ImageHeaderParser.ImageType imageType;
        try {
            bufferedStream = new BufferedStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            imageType = imageHeaderParser.getType(bufferedStream);
        } catch (Throwable th) {
            if (bufferedStream != null) {
                try {
                    bufferedStream.close();
                } catch (IOException ignored) {
                }
            }
            // The descriptor is rewound on failure too, so the next parser or caller still starts
            // at the beginning of the file.
            this.a.rewindAndGet();
            throw th;
        }
        try {
            bufferedStream.close();
        } catch (IOException ignored) {
        }
        this.a.rewindAndGet();
        return imageType;
    }
}

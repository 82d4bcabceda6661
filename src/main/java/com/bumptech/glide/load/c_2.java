/*
 * Runs a list of image header parsers in order and returns the first answer that is not the
 * "unknown" value, which is -1 for orientation and ImageType.UNKNOWN for type. Stream inputs are
 * made markable and reset after every parser, so each parser reads from the same start. Byte
 * buffers go straight to each parser, and reader inputs go to the per-parser classes a_2 and b_2,
 * which rewind a file descriptor themselves.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ArrayPool;

import stream.BufferedStream;

public final class c_2 {
    /**
     * A null stream gives -1 at once. Example: if the parsers return -1 and then 6, the stream is
     * reset after the first parser, the second returns 6 and the loop stops. If every parser
     * returns -1, the result stays -1.
     */
    public static int a(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        int orientation = -1;
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new BufferedStream(inputStream, arrayPool);
        }
        // Allow the parsers to read up to 5 MB before the stream is reset.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            int parsed;
            try {
                parsed = imageHeaderParser.getOrientation(inputStream, arrayPool);
            } finally {
                // Resetting in finally returns to the mark even when a parser throws, so later
                // parsers start from the beginning. Under the InputStream contract, reading more
                // than the 5 MB mark limit can make this reset fail.
                inputStream.reset();
            }
            if (parsed != -1) {
                orientation = parsed;
                break;
            }
        }
        return orientation;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new BufferedStream(inputStream, arrayPool);
        }
        // Allow the parsers to read up to 5 MB before the stream is reset.
        inputStream.mark(5242880);
        int size = list.size();
        ImageHeaderParser.ImageType imageType;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                imageType = imageHeaderParser.getType(inputStream);
            } finally {
                inputStream.reset();
            }
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        imageType = ImageHeaderParser.ImageType.UNKNOWN;
        return imageType;
    }

    /**
     * There is no mark or reset here: the same buffer object is handed to each parser in turn.
     */
    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        ImageHeaderParser.ImageType imageType;
        for (int i = 0; i < size; i++) {
            imageType = list.get(i).getType(byteBuffer);
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        imageType = ImageHeaderParser.ImageType.UNKNOWN;
        return imageType;
    }

    /**
     * The reader is cast to the top-level b_2 class, so any other implementation of c_2.a_2 throws
     * ClassCastException. The method returns -1 when no parser knows the orientation.
     */
    public static int b(List<ImageHeaderParser> list, a_2 reader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            int orientation = ((com.bumptech.glide.load.b_2) reader).a(imageHeaderParser);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same pattern for the type: the reader is cast to the top-level a_2 class, and UNKNOWN is
     * returned when every parser gives up.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> list, b_2 reader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            ImageHeaderParser.ImageType imageType = ((com.bumptech.glide.load.a_2) reader).a(imageHeaderParser);
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public interface a_2 {
    }

    public interface b_2 {
    }
}

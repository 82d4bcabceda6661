/*
 * Decodes animated WebP images through the platform ImageDecoder into an AnimatedImageDrawable
 * wrapped as a DecodedResource. ByteBufferDecoder and StreamDecoder are the two entry points. Each
 * first checks the image header with the shared parser list, and only a match leads to decode
 * handing a source to decodeAnimated. Both read their parsers, and StreamDecoder also the byte
 * array pool, from the one AnimatedWebpDecoder they are built with.
 */
package image.decode;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import bufferpool.ArrayBufferPool;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import decodelistener.TargetSizeHeaderListener;

import decoding.DecodeOptions;
import decoding.Decoder;

import imageutil.BufferUtils;
import imageutil.ImageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import resource.DecodedResource;

public final class AnimatedWebpDecoder {
    /**
     * Header parsers used by both handles methods; byteArrayPool is passed only to the stream
     * check.
     */
    public final List<ImageHeaderParser> parsers;
    public final ArrayBufferPool byteArrayPool;

    public AnimatedWebpDecoder(List<ImageHeaderParser> parsers, ArrayBufferPool byteArrayPool) {
        this.parsers = parsers;
        this.byteArrayPool = byteArrayPool;
    }

    /**
     * Decodes with a TargetSizeHeaderListener built from the requested size and options. Any
     * result other than an AnimatedImageDrawable fails with an IOException whose message names the
     * drawable.
     */
    public final DecodedResource<Drawable> decodeAnimated(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new TargetSizeHeaderListener(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedWebpResource((AnimatedImageDrawable) drawable);
        }
        throw new IOException("Received unexpected drawable type for animated webp, failing: " + drawable);
    }

    public static final class AnimatedWebpResource implements DecodedResource {
        public final AnimatedImageDrawable drawable;

        public AnimatedWebpResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public final int getSize() {
            AnimatedImageDrawable animatedImageDrawable = this.drawable;
            // Reports twice the bytes of one ARGB_8888 image at the intrinsic size. For a 100 by
            // 100 drawable at 4 bytes per pixel, that is 4 × 10,000 × 2 = 80,000.
            return ImageUtils.bytesPerPixel(Bitmap.Config.ARGB_8888) * (animatedImageDrawable.getIntrinsicWidth() * animatedImageDrawable.getIntrinsicHeight()) * 2;
        }

        @Override
        public final Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public final Object get() {
            // Returns the same drawable on every call.
            return this.drawable;
        }

        @Override
        public final void recycle() {
            // Stopping the animation and dropping its callbacks ends the playback; nothing else is
            // released here.
            this.drawable.stop();
            this.drawable.clearAnimationCallbacks();
        }
    }

    public static final class ByteBufferDecoder implements Decoder {
        public final AnimatedWebpDecoder decoder;

        @Override
        public final boolean handles(Object obj, DecodeOptions options) throws IOException {
            // The input must be a ByteBuffer; anything else throws ClassCastException.
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            AnimatedWebpDecoder animatedWebpDecoder = this.decoder;
            return ImageHeaderParserUtils.getType(animatedWebpDecoder.parsers, byteBuffer) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }

        @Override
        public final DecodedResource decode(Object obj, int width, int height, DecodeOptions options) throws IOException {
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            return this.decoder.decodeAnimated(ImageDecoder.createSource(byteBuffer), width, height, options);
        }

        public ByteBufferDecoder(AnimatedWebpDecoder animatedWebpDecoder) {
            this.decoder = animatedWebpDecoder;
        }
    }

    public static final class StreamDecoder implements Decoder {
        public final AnimatedWebpDecoder decoder;

        @Override
        public final boolean handles(Object obj, DecodeOptions options) throws IOException {
            InputStream inputStream = (InputStream) obj;
            AnimatedWebpDecoder animatedWebpDecoder = this.decoder;
            // Same check as the buffer decoder, but reading the header from the stream, with the
            // pool passed along.
            return ImageHeaderParserUtils.getType(animatedWebpDecoder.parsers, inputStream, animatedWebpDecoder.byteArrayPool) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }

        @Override
        public final DecodedResource decode(Object obj, int width, int height, DecodeOptions options) throws IOException {
            InputStream inputStream = (InputStream) obj;
            // The stream is first passed through BufferUtils.fromStream, and a source is made from
            // the result.
            return this.decoder.decodeAnimated(ImageDecoder.createSource(BufferUtils.fromStream(inputStream)), width, height, options);
        }

        public StreamDecoder(AnimatedWebpDecoder animatedWebpDecoder) {
            this.decoder = animatedWebpDecoder;
        }
    }
}

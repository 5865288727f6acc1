package unnamed;

import android.graphics.ImageDecoder;

/**
 * Asks for a software bitmap, whose pixels the caller can read, once an image's header is decoded.
 */
public final class DecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final MixedHolder holder;

    public DecodeListener(MixedHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Without this the decoder may pick a hardware bitmap, whose pixels cannot be read back.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}

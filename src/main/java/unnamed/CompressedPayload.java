/*
 * Wraps a byte array and yields its text through ByteArrayDecoder.decode, recomputed on every
 * getDecompressedText call.
 */
package unnamed;

public class CompressedPayload {
    public final byte[] compressedData;

    public CompressedPayload(byte[] compressedData) {
        this.compressedData = compressedData;
    }

    public final String getDecompressedText() {
        return ByteArrayDecoder.decode(compressedData);
    }
}

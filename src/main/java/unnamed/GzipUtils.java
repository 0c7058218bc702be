/*
 * Compresses and decompresses whole byte arrays with GZIP entirely in memory, copying through a
 * 4096-byte buffer. Each method returns a new array holding the full result and passes I/O errors
 * from the copy to the caller. Exceptions raised while closing streams are swallowed in the
 * finally blocks.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP压缩和解压缩工具类
 */
public class GzipUtils {

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayInputStream byteIn = null;
        ByteArrayOutputStream byteOut = null;
        GZIPOutputStream gzipOut = null;
        byte[] result = null;

        try {
            byteIn = new ByteArrayInputStream(data);
            byteOut = new ByteArrayOutputStream();
            gzipOut = new GZIPOutputStream(byteOut);

            byte[] buffer = new byte[4096];
            int len;
            // Copies the input in 4096-byte chunks until read returns -1 at the end of the array.
            while ((len = byteIn.read(buffer)) != -1) {
                gzipOut.write(buffer, 0, len);
            }

            gzipOut.flush();  // 刷新输出流
            // finish writes the GZIP trailer (CRC-32 and input length) into byteOut. It must run
            // before toByteArray, or the copied bytes would lack the trailer and fail to
            // decompress.
            gzipOut.finish(); // 完成压缩（写入结束标志）

            result = byteOut.toByteArray();
        } finally {
            // 若提前抛异常，部分流可能尚未创建
            if (byteIn != null) {
                try { byteIn.close(); } catch (Exception e) {}
            }
            if (byteOut != null) {
                try { byteOut.close(); } catch (Exception e) {}
            }
            if (gzipOut != null) {
                try { gzipOut.close(); } catch (Exception e) {}
            }
        }
        return result;
    }

    public static byte[] decompress(byte[] data) throws IOException {
        ByteArrayInputStream byteIn = null;
        GZIPInputStream gzipIn = null;
        ByteArrayOutputStream byteOut = null;
        byte[] result = null;

        try {
            byteIn = new ByteArrayInputStream(data);
            // The constructor reads the GZIP header here, so input that is not GZIP data fails at
            // this point with an IOException, before any copying.
            gzipIn = new GZIPInputStream(byteIn);
            byteOut = new ByteArrayOutputStream();

            byte[] buffer = new byte[4096];
            int len;
            // read returns decompressed bytes, so the output can be much larger than the input.
            // The loop runs until -1 marks the end of the compressed stream.
            while ((len = gzipIn.read(buffer, 0, buffer.length)) != -1) {
                byteOut.write(buffer, 0, len);
            }
            byteOut.flush();

            result = byteOut.toByteArray();
        } finally {
            // 未创建的流在close时抛出的空指针异常会被忽略
            try { byteOut.close(); } catch (Exception e) {}
            try { gzipIn.close(); } catch (Exception e) {}
            try { byteIn.close(); } catch (Exception e) {}
        }
        return result;
    }
}

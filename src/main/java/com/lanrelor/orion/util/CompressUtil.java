/*
 * Compresses bytes with zlib deflate and can wrap the result in Base64 text. compress does the
 * work, and compressToBase64 passes it the string's bytes and encodes the output.
 */
package com.lanrelor.orion.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

/**
 * 压缩
 */
public class CompressUtil {


    /**
     * string 先压缩，压缩后用base64转string
     */
    public static String compressToBase64(String str) {
        // Bytes use the platform default charset. Base64.DEFAULT output breaks lines with
        // newlines.
        // Null, like compress, for an empty string or a failed compression.
        byte[] compressed = compress(str.getBytes());
        return compressed == null ? null : Base64.encodeToString(compressed, Base64.DEFAULT);
    }


    public static byte[] compress(byte[] data) {
        // Null or empty input returns null without creating a Deflater.
        if (data == null || data.length <= 0) {
            return null;
        }
        // Uses the default compression level and zlib format. finish marks the input as complete
        // so that deflate can emit the trailer.
        Deflater compresser = new Deflater();
        compresser.reset();
        compresser.setInput(data);
        compresser.finish();
        //创建空字节数组流。这个流可以用来写入各种基本类型带字节和字节数组。可以使用流toByteArray（）和toString（）的方法来读取缓冲区的内容。
        ByteArrayOutputStream bos = null;
        byte[] compressedData = null;
        try {
            // The capacity starts at the input size, and the stream grows if the output is larger.
            bos = new ByteArrayOutputStream(data.length);

            //压缩使用一段时间。写入字节输出流的字节数组。
            byte[] buf = new byte[1024];
            // Each pass writes at most 1024 bytes. A 3000-byte result takes three passes (1024,
            // 1024, 952) before finished turns true.
            while (!compresser.finished()) {
                int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }

            compressedData = bos.toByteArray();
        } catch (Exception e) {
            LogUtil.logException(e);
        } finally {
            try {
                if (bos != null) bos.close();
            } catch (IOException e) {
                LogUtil.logException(e);
            }
            // end frees the Deflater's native memory. It runs even when compression failed, in
            // which case the method returns null.
            compresser.end();
        }
        return compressedData;

    }
}

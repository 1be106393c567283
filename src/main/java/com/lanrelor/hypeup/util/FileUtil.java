/*
 * Helpers for images and files. They can decode a local image below a byte budget, download an
 * image into a Bitmap, get a FileProvider content URI for a file, and copy a stream or URL into a
 * file. getBitMap reads from the network on the calling thread. downloadFile replaces the target
 * with an empty file on the calling thread and writes the download on a new thread, so the file
 * can still be empty or partial when it returns.
 */
package com.lanrelor.hypeup.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lanrelor.hypeup.core.helper.AppInfoHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class FileUtil {

    /**
     * 压缩图片
     *
     * @param picPath      图片路径
     * @param compressSize 压缩的大小 （以字节为单位）
     * @return Bitmap 返回压缩后的图片
     */
    public static Bitmap compressBitmap(String picPath, int compressSize) {

        // The first decode is at full size and is used only to measure the byte count.
        Bitmap bitmap = BitmapFactory.decodeFile(picPath);

        // 以下是采样压缩的图片的方法
        // 缩放采样压缩来压缩图片大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565; // 根据具体需求选择合适的图片的编码格式
        options.inSampleSize = 1; // 缩放采样率, 越大压缩率越大, 越模糊
        // Each pass decodes with RGB_565, at 2 bytes per pixel, and the sample size is doubled
        // after decoding. For example, a 4000x3000 image with a 5,000,000-byte budget gives
        // 24,000,000 bytes at sample 1, then 6,000,000 at sample 2, then 1,500,000 at sample 4,
        // where the loop stops.
        while (compressSize < bitmap.getByteCount()) {
            bitmap = BitmapFactory.decodeFile(picPath, options);
            options.inSampleSize *= 2;
        }

        return bitmap;
    }

    public static Bitmap getBitMap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            // The cast requires an HTTP or HTTPS URL. Any other scheme throws ClassCastException
            // into the catch, and the result is null.
            int length = ((HttpURLConnection) conn).getContentLength();
            // Content length is -1 when the server does not send it
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            // Any failure leaves the result null.
            e.printStackTrace();
        }
        return bm;
    }

    /*
    * 创建一个URI地址
    * 用户存放拍照后的图片
    * */
    public static Uri getUriForFile(Context context, File file) {
        // Null arguments throw. A FileProvider failure, such as an undeclared
        // "<package>.fileProvider" authority, is logged and returns null.
        if (context == null || file == null) {
            throw new NullPointerException();
        }

        try {
            String packageName = AppInfoHelper.getAppInfo().getPackageName();
            return FileProvider.getUriForFile(context.getApplicationContext(),
                    packageName + ".fileProvider", file);
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }

        return null;
    }

    /**
     * Copies the stream to the named file in chunks of 1024 bytes until read returns -1,
     * overwriting any existing file.
     */
    private static void saveFile(InputStream inputstream, String sFileName) throws IOException {
        BufferedInputStream bufferedinputstream = new BufferedInputStream(inputstream);
        FileOutputStream fileoutputstream = new FileOutputStream(sFileName);
        byte buffer[] = new byte[1024];
        do {
            int iNumRead = bufferedinputstream.read(buffer, 0, buffer.length);
            if (iNumRead == -1) {
                break;
            }
            fileoutputstream.write(buffer, 0, iNumRead);
        } while (true);

        fileoutputstream.close();
        bufferedinputstream.close();
    }

    /**
     * Same copy loop as saveFile, but reading straight from URL.openStream.
     */
    private static void saveNetworkFile(String strurl, String sFileName) throws IOException {
        URL imgUrl = new URL(strurl);
        BufferedInputStream bufferedinputstream = new BufferedInputStream(imgUrl.openStream());
        FileOutputStream fileoutputstream = new FileOutputStream(sFileName);
        byte buffer[] = new byte[1024];
        do {
            int iNumRead = bufferedinputstream.read(buffer, 0, buffer.length);
            if (iNumRead == -1) {
                break;
            }
            fileoutputstream.write(buffer, 0, iNumRead);
        } while (true);

        fileoutputstream.close();
        bufferedinputstream.close();
    }

    public static void downloadFile(final String fileUrl, final String fileSavePath) {
        try {
            // delete first file
            File file = new File(fileSavePath);
            // Deleting and then recreating leaves an empty file at the path straight away.
            // createNewFile throws if the parent directory is missing, and that is caught and
            // printed below.
            if (file.exists()) {
                file.delete();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            // save new file
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        saveNetworkFile(fileUrl, fileSavePath);
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

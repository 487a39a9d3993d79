/*
 * Builds and reads friend QR codes with zxing. saveQrCodeCotent makes the text, createQRImage
 * draws it in black and white with an optional centred logo, and decodeQR reads a bitmap back. It
 * tries the normal finder first and then a pure-barcode read. loadBitmap downsamples a file by
 * powers of two before it is decoded.
 */
package com.mivevan.yourdekan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes (zxing): the text of a friend code, its picture, and reading a code back from an image.
 */
public class ZxingUtils {

    /**
     * The text of a friend code: url?data={"id":userId,"time":seconds}, which ScanActivity reads
     * back after the last "=".
     */
    public static String saveQrCodeCotent(String url, long id) {
        Map<String, Long> data = new HashMap<>();
        data.put("id", id);
        // In seconds, not milliseconds.
        data.put("time", System.currentTimeMillis() / 1000);
        // The JSON goes after "?data=" as is. Its key order follows the HashMap's iteration.
        return url + "?data=" + new Gson().toJson(data);
    }

    /**
     * 二维码图片，logo（可为 null）画在中间；失败时为 null
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets about 30% of the code be lost and still read, which leaves room for the
        // logo over the centre.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet border of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set modules are opaque black and the rest opaque white.
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap made from a pixel array cannot be changed, so a mutable copy is needed
            // before a Canvas can draw on it.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The logo square is a fifth of the shorter side. For example, 500×500 gives 100 px,
            // drawn from 200 to 300 on both axes.
            int size = Math.min(width, height) / 5;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect((width - size) / 2, (height - size) / 2,
                    (width + size) / 2, (height + size) / 2), null);
        }
        return bitmap;
    }

    /**
     * 读二维码；读不出时为 null
     */
    public static Result decodeQR(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // RGBLuminanceSource takes the packed ARGB ints row by row, with stride w.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // TRY_HARDER spends more time searching for the code.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        try {
            return new QRCodeReader().decode(image, hints);
        } catch (Exception e) {
            // The finder misses some clean codes (one saved from the app, about 1 in 100); read
            // as a bare code, they decode.
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            try {
                return new QRCodeReader().decode(image, hints);
            } catch (Exception again) {
                // Null only after both attempts have failed.
                return null;
            }
        }
    }

    /**
     * 读入图片文件，按 2 的倍数缩小到宽高接近 maxWidth x maxHeight
     */
    public static Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds, only the size is read and no pixels are loaded. An unreadable
        // file leaves outWidth at -1, so no scaling happens and the final decode gives null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved image would still reach the limit on either side.
        // maxWidth and maxHeight must be positive. For example, 4000×3000 with a 1000×1000 limit
        // goes 1 → 2 → 4, giving 1000×750.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

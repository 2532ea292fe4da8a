/*
 * Encodes a string as a square QR code with ZXing and paints each module black or white into an
 * ARGB bitmap. On an encoding error it logs the message and returns null.
 */
package com.ralnoren.khbnew.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws a text (a pay URL, a meeting link) as a QR code image.
 */
public class QRCodeUtil {

    public static Bitmap createQRCode(String content, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            // One int per pixel, stored row by row: pixel (x, y) sits at y * size + x, so size 200
            // needs 40000 entries.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.e("QRCodeUtil " + e.getMessage());
            // Callers get null when ZXing rejects the content or an argument, so they must check
            // the result before showing it.
            return null;
        }
    }
}

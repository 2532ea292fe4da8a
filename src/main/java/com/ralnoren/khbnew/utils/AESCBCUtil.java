/*
 * Encrypts a string with AES in CBC mode under a key and IV held as constants and returns the
 * ciphertext as Base64 text. It also converts between byte arrays and hexadecimal strings; these
 * two helpers stand alone and the cipher does not use them.
 */
package com.ralnoren.khbnew.utils;

import android.util.Base64;
import android.util.Log;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCBCUtil {

    //key 长度16位
    private final static String key = "AES_KEY_16_BYTES";
    //iv 长度16位
    private static final String iv = "AES_IV_16_BYTES_";

    /*
    * 加密
    */
    public static String encrypt(String input) {
        try {   //注意new String(key.getByte())  getByte()里面得写"utf-8"
            // The IV must be exactly 16 bytes and the key 16, 24 or 32 bytes, or init throws and
            // the method returns null.
            IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec key1 = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, key1, zeroIv);
            // Padding rounds the plaintext up to a whole block, so 5 input bytes give 16 bytes of
            // ciphertext and 16 input bytes give 32.
            byte[]def=cipher.doFinal(input.getBytes());
            // NO_PADDING drops the trailing '=', so 16 bytes encode to 22 characters instead of
            // 24; NO_WRAP is not set, so long output gets line breaks.
            byte[]endbase64encode=Base64.encode(def,Base64.NO_PADDING);
            String result=new String(endbase64encode);
            Log.v("aescbcutils",result);
            return result;

        } catch (Exception e) {
            // Any failure, including a null input, is logged and swallowed, and the caller gets
            // null.
            Log.v("aescbcutils",e.toString());
            e.printStackTrace();
        }

        return null;
    }




    //    把字节数组的内容转换为16进制格式的字符串
    public static String byte2HexStr(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF turns -1 into "ff" rather than the sign-extended "ffffffff"; a
            // single digit gets a leading zero, so {0x0A, -1} gives "0aff".
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }
        return hs;
    }


    //    字符串16进制转成字节数组
    public static byte[] hexStr2Bytes(String str) {
        // Spaces are removed anywhere, so "0A FF" becomes "0AFF" and gives 2 bytes; with an odd
        // length the last character is ignored.
        str = str.trim().replace(" ", "").toUpperCase(Locale.US);//去掉所有的空格，并全换成大写
        int byteLen = str.length() / 2;
        byte[] b = new byte[byteLen];
        for (int i = 0; i < b.length; i++) {
            int j = i * 2;
            int k = j + 1;
            // A non-hex pair throws NumberFormatException; byteValue keeps the low 8 bits, so "FF"
            // (255) is stored as -1.
            Integer integer = Integer.decode("0x" + str.substring(j, k) + str.substring(k,
                    k + 1));
            b[i] = integer.byteValue();
        }
        return b;
    }



}

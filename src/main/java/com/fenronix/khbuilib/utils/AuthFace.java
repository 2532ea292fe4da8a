/*
 * Signs a POST to the tmt endpoint with TC3-HMAC-SHA256 and sends it. getAuthTC3 hashes the body,
 * builds the canonical request and string to sign, derives a signing key through chained HMACs
 * over the UTC date, the service and "tc3_request", and puts the hex signature into an
 * Authorization header. It then sends everything through submitPostData. Every outcome comes back
 * as a String (the response body, "-1" or error text), so callers cannot tell them apart by type.
 * getRequestData and dealResponseResult are general helpers for form bodies and for reading a
 * stream.
 */
package com.fenronix.khbuilib.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AuthFace {
    private static String SecretId = "YOUR_SECRET_ID";
    private static String SecretKey = "YOUR_SECRET_KEY";
    private static String Url = "https://tmt.tencentcloudapi.com";
    private static String HTTPRequestMethod = "POST";
    private static String CanonicalURI = "/";
    /**
     * Has to match the Host and Content-Type headers actually sent, byte for byte. Each line ends
     * in \n.
     */
    private static String CanonicalHeaders = "content-type:application/json; charset=utf-8\nhost:tmt.tencentcloudapi.com\n";
    /**
     * The lower-case names of the headers in CanonicalHeaders, in the same order and separated by
     * semicolons.
     */
    private static String SignedHeaders = "content-type;host";
    private static String CanonicalQueryString = "";
    private static String Algorithm = "TC3-HMAC-SHA256";
    private static String Service = "tmt";
    private static String Stop = "tc3_request";
    public static String Version="2018-03-21";

    /**
     * The version argument feeds X-TC-Version. Any exception is returned as its message, which can
     * be null.
     */
    public static String getAuthTC3(String action,String body,String version) {
        try {
            String hashedRequestPayload = HashEncryption(body);
            Log.e("hashedRequestPayload",hashedRequestPayload);
            // Six parts joined by \n. Because CanonicalHeaders already ends in \n, a blank line
            // comes before SignedHeaders.
            String CanonicalRequest = HTTPRequestMethod + "\n" +
                    CanonicalURI + "\n" +
                    CanonicalQueryString + "\n" +
                    CanonicalHeaders + "\n" +
                    SignedHeaders + "\n" +
                    hashedRequestPayload;
            Log.e("CanonicalRequest",CanonicalRequest);
            Date date = new Date();
            // Whole seconds since the epoch: for example, 5123 ms gives "5".
            String Timestamp = String.valueOf(date.getTime() / 1000);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting in GMT keeps the scope date in agreement with the UTC-based Timestamp,
            // whatever the device's time zone.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            String Date = simpleDateFormat.format(date.getTime());
            String CredentialScope = Date + "/" + Service + "/" + Stop;

            String HashedCanonicalRequest = HashEncryption(CanonicalRequest);

            String SignStr = Algorithm + "\n" +
                    Timestamp + "\n" +
                    CredentialScope + "\n" +
                    HashedCanonicalRequest;

            // The key chain has a fixed order: "TC3" + SecretKey signs the date, that result signs
            // the service, then "tc3_request", and the final key signs SignStr.
            byte[] secretDate = HashHmacSha256Encryption(("TC3" + SecretKey).getBytes("UTF-8"), Date);
            byte[] secretService = HashHmacSha256Encryption(secretDate, Service);
            byte[] secretSigning = HashHmacSha256Encryption(secretService, Stop);
            byte[] signature = HashHmacSha256Encryption(secretSigning, SignStr);
            StringBuilder sb = new StringBuilder();
            // The & 0xFF turns a signed byte into 0–255: -1 becomes 255, which gives "ff". Single
            // digits are padded, so 0x0A gives "0a" and every byte yields two characters.
            for (byte b : signature) {
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    sb.append("0").append(hex);
                } else {
                    sb.append(hex);
                }
            }
            // toHexString already emits lower case, so this call changes nothing.
            String toLowerCase = sb.toString().toLowerCase();

            String Authorization = Algorithm + " " +
                    "Credential=" + SecretId + "/" +
                    CredentialScope + ", " +
                    "SignedHeaders=" + SignedHeaders + ", " +
                    "Signature=" + toLowerCase;

            Map<String, String> header = new HashMap<>();
            header.put("Authorization", Authorization);
            header.put("Host", "tmt.tencentcloudapi.com");
            header.put("Content-Type", "application/json; charset=utf-8");
            header.put("X-TC-Action", action);
            header.put("X-TC-Version", version);
            header.put("X-TC-Timestamp", Timestamp);

            // Returns the body on HTTP 200, "-1" for other statuses, or "err: …" on I/O failure.
            String response = submitPostData(Url,body , header);
            Log.e("response",response);
            return response;
        } catch (Exception e) {
            return e.getMessage();
        }

    }

    private static String HashEncryption(String requestPayload) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // No-argument getBytes uses the platform default charset, UTF-8 on Android, while the HMAC
        // steps name UTF-8 explicitly.
        md.update(requestPayload.getBytes());
        byte[] digest = md.digest();
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append("0").append(hex);
            } else {
                sb.append(hex);
            }
        }

        return sb.toString().toLowerCase();
    }

    /**
     * Creates a fresh Mac on each call and uses the key bytes as they are.
     */
    private static byte[] HashHmacSha256Encryption(byte[] key, String source) throws Exception {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(key, sha256_HMAC.getAlgorithm());
        sha256_HMAC.init(secret_key);
        return sha256_HMAC.doFinal(source.getBytes("UTF-8"));

    }


    public static String submitPostData(String strUrlPath, String params, Map<String, String> header) {
        try {
            URL url = new URL(strUrlPath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(3000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            // The default Content-Type is set only for an empty map. A non-empty map supplies
            // every header itself.
            if (header.isEmpty()) {
                //设置个默认
                conn.setRequestProperty("Content-Type", "application/json");
            } else {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    //设置header
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Counted from the same default-charset bytes that are written below, so the length
            // matches the body.
            conn.setRequestProperty("Content-Length", String.valueOf(params.getBytes().length));
            // An empty body writes nothing to the output stream.
            if (params != null && !TextUtils.isEmpty(params)) {
                byte[] bypes = params.getBytes();
                OutputStream outStream = conn.getOutputStream();
                outStream.write(params.getBytes());
                outStream.flush();
            }
            int responseCode = conn.getResponseCode();
            // Any other status skips the body and ends in "-1".
            if (responseCode == 200) {
                return dealResponseResult(conn.getInputStream());
            }

        } catch (IOException e) {
            // I/O failures come back as text that starts with "err: " instead of being thrown.
            String err = "err: " + e.getMessage().toString();
            return err;

        }

        return "-1";
    }

    /**
     * Joins the pairs as key=value with &, URL-encoding only the values with enc: for example,
     * {a="x y"} with UTF-8 gives "a=x+y". For an empty map, deleteCharAt(-1) throws, the exception
     * is caught, and an empty buffer comes back.
     */
    public static StringBuffer getRequestData(Map<String, String> paramsMap, String enc) {
        StringBuffer stringBuffer = new StringBuffer();        //存储封装好的请求体信息
        try {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                stringBuffer.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), enc))
                        .append("&");
            }
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);    //删除最后的一个"&"
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1. A read error ends the loop, and whatever
     * bytes were collected are decoded with the default charset.
     */
    public static String dealResponseResult(InputStream inputStream) {
        String resultData = null;      //存储处理结果
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        resultData = new String(byteArrayOutputStream.toByteArray());
        return resultData;
    }


}

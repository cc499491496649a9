/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the shared static
 * aesKey and aesIv on every call and carrying ciphertext as text through UrlSafeBase64. encrypt
 * lets cipher errors reach its caller, while decrypt turns any failure into null. Both methods
 * print a message and return null when the key is null or not 16 characters long.
 */
package com.mimefen.parking.helper;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
     /**
      * Must be exactly 16 characters; both methods check the length before building the key.
      */
     public static String aesKey = "YOUR_AES_KEY_16B";
     public static String aesIv = "0102030405060708";

    //加密
    public static String encrypt(String sSrc) throws Exception {
        if (aesKey == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为16位
        if (aesKey.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        // Key bytes come from the default charset here but from ASCII in decrypt, so the two sides
        // agree only while the key is plain ASCII.
        byte[] raw = aesKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
        IvParameterSpec iv = new IvParameterSpec(aesIv.getBytes());//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes());
        return new String(UrlSafeBase64.encodeUrlSafe(encrypted));
    }


    // 解密
    public  static String decrypt( String sSrc) throws Exception {
        try {
            if (aesKey == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (aesKey.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            byte[] raw = aesKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(aesIv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted = UrlSafeBase64.decodeUrlSafe(sSrc);
            try {
                // A wrong key or IV, or damaged input, usually fails here as a padding or
                // block-size exception, which is printed and returned as null instead of thrown.
                byte[] original = cipher.doFinal(encrypted);
                return new String(original);
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
    }
}

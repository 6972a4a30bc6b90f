/*
 * Encrypts and decrypts strings with AES, using a 16-character password's UTF-8 bytes directly as
 * the key and passing ciphertext around as Base64 text. Encrypt turns the UTF-8 content into
 * padded AES blocks and Base64-encodes them. Decrypt undoes the Base64 step and then the cipher
 * step. In Decrypt, a bad key, bad Base64 or a failed decryption gives null rather than an
 * exception. main runs a sample round trip.
 */
package top.taltadex.app.jellyfishdoctor.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密
 */
public class AesUtil {

    /**
     * 加密
     *
     * @param content  需要加密的内容
     * @param password 加密密码
     */
    public static String Encrypt(String content, String password) throws Exception {
        // A null password gives null instead of an exception, so callers must check the result
        // before using it.
        if (null == password) {
            return null;
        }
        // The length check counts characters, and the key is their UTF-8 bytes: 16 single-byte
        // characters give a 16-byte, 128-bit AES key. Any other length returns null.
        if (password.length() !=16) {
            return null;
        }
        //转换为字节数组
        byte[] raw = password.getBytes("utf-8");
        //根据密码，生成一个密钥
        SecretKeySpec skey = new SecretKeySpec(raw, "AES");
        //创建密码器
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        //初始化为加密密码器
        cipher.init(Cipher.ENCRYPT_MODE, skey);
        //加密
        byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
        //通过Base64转码返回
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * 解密
     *
     * @param content  待解密内容
     * @param password 解密密钥
     */
    public static String Decrypt(String content, String password) throws  Exception {
        // The try wraps every step, including Base64 decoding, so any failure is printed and
        // turned into null. Callers therefore see null rather than an exception, despite the
        // throws clause.
        try {
            if (null == password) {
                System.out.print("Key为空null");
                return null;
            }
            //判断Key是否为16位
            if (password.length() !=16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            //转化成JAVA的密钥格式
            byte[] raw = password.getBytes("utf-8");
            SecretKeySpec skey = new SecretKeySpec(raw, "AES");
            //创建密码器
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            //初始化为解密密码器
            cipher.init(Cipher.DECRYPT_MODE, skey);
            //执行操作　

            byte[] encrypted1 = Base64.decode(content, Base64.DEFAULT);

            // A wrong key or damaged ciphertext typically makes doFinal fail its padding check,
            // which lands in this catch and returns null.
            try {

                byte[] original =  cipher.doFinal(encrypted1);

                String originalString = new String(original, "utf-8");

                return originalString;

            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }

    /**
     * Demo run: it encrypts a sample, replaces '/' with '_' and '+' with '-' for a URL-style form,
     * decrypts that altered text, and then encrypts a second sample.
     */
    public static void main(String[] args) throws Exception {
        String content = "13800001111";//加密字符串
        System.out.println(content);
        String key = "YOUR_AES_KEY_16B";//加密key
        String encrypt = Encrypt(content, key).replaceAll("/", "_").replaceAll("\\+", "-");//加密后的字符串
        System.out.println("加密后的字符串是：" +encrypt);

        String decrypt = Decrypt(encrypt, key);//解密后的字符串
        System.out.println("解密后的字符串是：" + decrypt);
        String content2 = "zxcsfa";//加密字符串
        String encrypt2 = Encrypt(content2, key).replaceAll("/", "_").replaceAll("\\+", "-");//加密后的字符串
        System.out.println("加密后的字符串是：" +encrypt2);
    }
}

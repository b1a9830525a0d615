/*
 * Static helpers used around certificate handling: generating an RSA key pair, and reading or
 * writing whole files as byte arrays. None keeps state. Failures come back as a null or false
 * result rather than an exception, and key and read failures are also logged through
 * OnePassLogger.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.processor.RegReq;
import com.dalleria.common.logger.OnePassLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class ETRICertificate {
    /**
     * Tag passed as the first argument to every log call in this class.
     */
    private static final String CLASS_NAME = "ETRICertificate";

    /**
     * 2048비트 RSA KeyPair를 생성한다.
     * @return KeyPair
     */
    public static KeyPair generateRsaKeyPair() {
        SecureRandom random = null;

        // If the requested random algorithm or RSA is unavailable, the exception is logged and
        // control falls through to return null, so callers must null-check the result.
        try {
            random = SecureRandom.getInstance("");
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // Key size is fixed at 2048 bits, and the generator draws its randomness from the
            // SecureRandom obtained just above.
            generator.initialize(2048, random);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            OnePassLogger.d(CLASS_NAME, RegReq.decodeString(""), e.getMessage());
        }

        return null;
    }

    /**
     * 파일을 읽어 Byte 배열로 리턴한다.
     * @param strFilePath 읽을 파일의 경로
     * @return Byte 배열 (NULL이면 읽기 실패한 것임에 주의)
     */
    public static byte[] readFile(String strFilePath) {
        byte[] fFile = null;
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;

        try {
            fileInputStream = new FileInputStream(strFilePath);

            byteArrayOutputStream = new ByteArrayOutputStream();
            int nFileDataLen = 0;
            byte[] tempBuffer = new byte[512];

            // Copies up to 512 bytes per read until read returns -1, so a file of any length ends
            // up whole in memory in the output stream.
            while ((nFileDataLen = fileInputStream.read(tempBuffer)) != -1) {
                byteArrayOutputStream.write(tempBuffer, 0, nFileDataLen);
            }

            fileInputStream.close();

            // An empty file yields a zero-length array, which differs from the null returned for a
            // missing or unreadable file.
            fFile = byteArrayOutputStream.toByteArray();
        } catch (FileNotFoundException e) {
            OnePassLogger.d(CLASS_NAME, RegReq.decodeString(""), e.getMessage());
            return null;
        } catch (IOException e) {
            OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), e.getMessage());
            return null;
        }

        return fFile;
    }

    /**
     * Byte 배열을 파일로 기록한다.
     * @param bWriteData 쓸 데이터 배열
     * @param strFilePath 쓸 경로
     * @return True, False
     */
    public static boolean writeFile(byte[] bWriteData, String strFilePath) {
        File file;
        FileOutputStream writeStream;

        try {
            file = new File(strFilePath);

            // FileOutputStream creates the file or truncates an existing one. A missing parent
            // directory raises IOException, which makes the method return false.
            writeStream = new FileOutputStream(file);
            try {
                writeStream.write(bWriteData);
            } finally {
                // Errors from close are swallowed here; only failures to open or write reach the
                // outer catch and return false.
                try {
                    writeStream.close();
                } catch (IOException e) {

                }
            }
        } catch (IOException e) {
            return false;
        }

        return true;
    }
}

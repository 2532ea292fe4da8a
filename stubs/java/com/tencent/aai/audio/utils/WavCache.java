// Stand-in for Tencent Cloud speech recognition (com.tencent.aai, not on Maven Central): the members this app calls.
package com.tencent.aai.audio.utils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;

/**
 * Keeps the recorded audio of a recognition: 16-bit 16 kHz mono PCM samples written to a stream,
 * then the PCM file (path + name + ".pcm") turned into a WAV file (".wav") beside it.
 */
public class WavCache {

    /** A stream to the PCM file path + name + ".pcm", null when it can't be made. */
    public static DataOutputStream creatPmcFileByPath(String path, String name) {
        try {
            new File(path).mkdirs();
            return new DataOutputStream(new BufferedOutputStream(new FileOutputStream(new File(path, name + ".pcm"))));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void savePcmData(DataOutputStream out, short[] data, int length) {
        if (out == null) return;
        try {
            for (int i = 0; i < length; i++) {
                out.writeByte(data[i] & 0xff);
                out.writeByte((data[i] >> 8) & 0xff);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void closeDataOutputStream(DataOutputStream out) {
        if (out == null) return;
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void makePCMFileToWAVFile(String path, String name) {
        File pcm = new File(path, name + ".pcm");
        try (RandomAccessFile wav = new RandomAccessFile(new File(path, name + ".wav"), "rw")) {
            byte[] samples = Files.readAllBytes(pcm.toPath());
            int rate = 16000;
            wav.setLength(0);
            wav.writeBytes("RIFF");
            wav.writeInt(Integer.reverseBytes(36 + samples.length));
            wav.writeBytes("WAVEfmt ");
            wav.writeInt(Integer.reverseBytes(16));
            wav.writeShort(Short.reverseBytes((short) 1));
            wav.writeShort(Short.reverseBytes((short) 1));
            wav.writeInt(Integer.reverseBytes(rate));
            wav.writeInt(Integer.reverseBytes(rate * 2));
            wav.writeShort(Short.reverseBytes((short) 2));
            wav.writeShort(Short.reverseBytes((short) 16));
            wav.writeBytes("data");
            wav.writeInt(Integer.reverseBytes(samples.length));
            wav.write(samples);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

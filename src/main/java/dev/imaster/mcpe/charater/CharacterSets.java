/*
 * Converts between bytes and strings with ISO-8859-1, where each byte 0 to 255 maps to the char of
 * the same value, so bytes survive a round trip.
 */
package dev.imaster.mcpe.charater;

import java.io.UnsupportedEncodingException;

public class CharacterSets {

    public static String toIsoString(byte[] bytes) {
        String s = "";

        try {
            s = new String(bytes, "iso-8859-1");
        } catch (UnsupportedEncodingException e) {

        }

        return s;
    }

    public static byte[] getBytes(String s) {
        byte[] bytes;

        try {
            bytes = s.getBytes("iso-8859-1");
        } catch (UnsupportedEncodingException e) {
            bytes = new byte[]{};

        }

        return bytes;
    }
}

package com.fenvevo.util.common;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Turns the output of a program into text.
 */
public class EncodeUtil {

    /**
     * Decodes as UTF-8 when the bytes are valid UTF-8, else in the system's charset; null when
     * there is nothing to decode.
     */
    public static String tryDecode(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, Charset.defaultCharset());
        }
    }
}

package kd.bos.isc.util.misc;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the platform's network utilities: reads a whole stream as UTF-8 text.
 */
public class NetUtil {

    public static String readText(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

}

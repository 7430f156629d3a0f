package kd.bos.logging;

/**
 * Stand-in for the platform's logger: writes each message, and the values after it, to standard
 * error.
 */
public class Log {

    private final String name;

    Log(String name) {
        this.name = name;
    }

    public void info(String message, Object... values) {
        StringBuilder line = new StringBuilder("INFO ").append(name).append(" - ").append(message);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        System.err.println(line);
    }

}

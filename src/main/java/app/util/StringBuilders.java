/*
 * appendAndBuild appends to the builder it is given, so a reused builder keeps growing across
 * calls.
 */
package app.util;

public final class StringBuilders {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String appendAndBuild(StringBuilder builder, String text, String end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }
}

/*
 * Records and prints each played sound name; last stays null until the first play.
 */
package app.media;

/**
 * Stand-in for the sound device: prints the name of each sound and keeps the last one.
 */
public final class Sounds {

    public static String last;

    public static void play(String name) {
        last = name;
        System.out.println("sound: " + name);
    }
}

package q2;

/**
 * Stand-in for the engine's colour: only its alpha, d.
 */
public class Color {

    public float d = 1;
}

package q2;

/**
 * Stand-in for the engine's point: l is x, m is y.
 */
public class Point {

    public final float l, m;

    public Point(float l, float m) {
        this.l = l;
        this.m = m;
    }
}

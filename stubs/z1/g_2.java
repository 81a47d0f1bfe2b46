package z1;

/**
 * Stand-in for the engine's pool of effects made from one node.
 */
public class g_2 {

    public final f_2 node;
    public final int initial, max;

    public g_2(f_2 node, int initial, int max) {
        this.node = node;
        this.initial = initial;
        this.max = max;
    }
}

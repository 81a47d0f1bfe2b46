package z1;

/**
 * Stand-in for the engine's effect: keeps the name it is loaded under and a clock that its owner
 * advances; draws nothing.
 */
public class f_2 {

    public String name;
    public float time;

    public void w(x1.a_2 game, String name) {
        this.name = name;
    }
}

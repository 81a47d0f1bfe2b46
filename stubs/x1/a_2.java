package x1;

/**
 * Stand-in for the engine's game object: the code only hands it on.
 */
public class a_2 {
}

package n2;

/**
 * Stand-in for the engine's easing: a curve from 0 to 1.
 */
public interface d_2 {

    d_2 a = t -> t;
    d_2 b = t -> t * t * (3 - 2 * t);
    d_2 h = t -> t * t;
    d_2 j = t -> 1 - (1 - t) * (1 - t);

    float apply(float t);
}

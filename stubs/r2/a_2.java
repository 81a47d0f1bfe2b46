package r2;

import java.util.function.BiConsumer;
import java.util.function.Function;

import n2.d_2;
import q2.b_2;

/**
 * Stand-in for the engine's action makers.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Eases two values of the actor, read by get and written by set, to x and y, or by them.
     */
    private static TimedAction tween(float x, float y, boolean by, float duration, d_2 easing,
                                     Function<b_2, float[]> get, BiConsumer<b_2, float[]> set) {
        return new TimedAction(duration, easing) {
            private float[] start, end;

            @Override
            protected void begin() {
                start = get.apply(actor);
                end = by ? new float[] {start[0] + x, start[1] + y} : new float[] {x, y};
            }

            @Override
            protected void update(float p) {
                set.accept(actor, new float[] {start[0] * (1 - p) + end[0] * p, start[1] * (1 - p) + end[1] * p});
            }
        };
    }

    private static TimedAction move(float x, float y, boolean by, float duration, d_2 easing) {
        return tween(x, y, by, duration, easing, a -> new float[] {a.x, a.y}, (a, v) -> a.P0(v[0], v[1]));
    }

    private static TimedAction rotate(float degrees, boolean by, float duration, d_2 easing) {
        return tween(degrees, 0, by, duration, easing, a -> new float[] {a.rotation, 0}, (a, v) -> a.rotation = v[0]);
    }

    private static TimedAction scale(float x, float y, boolean by, float duration, d_2 easing) {
        return tween(x, y, by, duration, easing, a -> new float[] {a.scaleX, a.scaleY}, (a, v) -> {
            a.scaleX = v[0];
            a.scaleY = v[1];
        });
    }

    public static TimedAction b(float alpha, float duration, d_2 easing) {
        return tween(alpha, 0, false, duration, easing, a -> new float[] {a.M().d, 0}, (a, v) -> a.M().d = v[0]);
    }

    public static TimedAction c(float duration) {
        return new TimedAction(duration, d_2.a) {
            @Override
            protected void update(float progress) {
            }
        };
    }

    public static TimedAction e(float dx, float dy, float duration, d_2 easing) {
        return move(dx, dy, true, duration, easing);
    }

    public static TimedAction f(float x, float y, float duration, d_2 easing) {
        return move(x, y, false, duration, easing);
    }

    public static g_2 g(Action first, Action second) {
        return new g_2(first, second);
    }

    public static g_2 h(Action first, Action second, Action third) {
        return new g_2(first, second, third);
    }

    public static TimedAction j(float degrees, float duration, d_2 easing) {
        return rotate(degrees, true, duration, easing);
    }

    public static TimedAction k(float degrees, float duration, d_2 easing) {
        return rotate(degrees, false, duration, easing);
    }

    public static Action l(Runnable runnable) {
        return new Action() {
            @Override
            public boolean act(float delta) {
                runnable.run();
                return true;
            }
        };
    }

    public static TimedAction m(float dx, float dy, float duration, d_2 easing) {
        return scale(dx, dy, true, duration, easing);
    }

    public static TimedAction n(float x, float y, float duration, d_2 easing) {
        return scale(x, y, false, duration, easing);
    }

    public static o_2 o(Action action) {
        return new o_2(action);
    }

    public static o_2 p(Action first, Action second) {
        return new o_2(first, second);
    }

    public static o_2 q(Action first, Action second, Action third) {
        return new o_2(first, second, third);
    }

    public static o_2 r(Action first, Action second, Action third, Action fourth) {
        return new o_2(first, second, third, fourth);
    }
}

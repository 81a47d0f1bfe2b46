package app.assets;

public final class Assets {

    public static final String BOARD_ANIMATION = "board";
}

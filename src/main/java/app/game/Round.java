/*
 * Mutable round state, the pot total and the turn's seat position, which seats compare against in
 * refresh.
 */
package app.game;

public class Round {

    public long pot;

    /**
     * The position of the seat whose turn it is.
     */
    public int turn;
}

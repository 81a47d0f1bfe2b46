/*
 * Record of the card views in one hand; the first hand in GameScreen.hands serves as the board
 * cards.
 */
package app.game;

import java.util.List;

import app.table.CardView;

public record Hand(List<CardView> cards) {
}

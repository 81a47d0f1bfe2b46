/*
 * Group drawn under the card and chip layers; it keeps the pot's chip list.
 */
package app.table;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Group;

public class Table extends Group {

    /**
     * The pot's chips.
     */
    public final List<Chip> chips = new ArrayList<>();
}

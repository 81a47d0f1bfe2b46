package app.table;

import java.util.ArrayList;
import java.util.List;

import q2.e_2;

public class Table extends e_2 {

    /**
     * The pot's chips.
     */
    public final List<Chip> chips = new ArrayList<>();
}

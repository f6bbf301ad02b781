// Stand-in for LitePal's LitePalSupport: a model whose save() inserts it as a row of its table.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Inserts this object and sets its id field; false if the row was refused (e.g. a NOT NULL column). */
    public boolean save() {
        return LitePal.insert(this);
    }
}

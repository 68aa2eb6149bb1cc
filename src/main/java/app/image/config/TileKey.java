/*
 * Key for one tile, identified by column, row and level, with field-wise equality and a matching
 * hash so it works as a hash-map key.
 */
package app.image.config;

public class TileKey {
    public int column;
    public int level;
    public int row;

    public TileKey(int column, int row, int level) {
        this.column = column;
        this.row = row;
        this.level = level;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass never equals a TileKey.
        if (obj == null || TileKey.class != obj.getClass()) {
            return false;
        }
        TileKey tileKey = (TileKey) obj;
        if (this.column != tileKey.column || this.row != tileKey.row || this.level != tileKey.level) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 mix: column 1, row 2, level 3 gives (1*31+2)*31+3 = 1026.
        return (((this.column * 31) + this.row) * 31) + this.level;
    }
}

package com.jalsavex.sosgps.util;

/**
 * Point on the grid, set from a cell's indices.
 */
public class GridPoint extends Point
{
    /**
     * The cell indices go to set unchanged, not scaled to degrees.
     */
    public void setCell(int cellX, int cellY)
    {
        set(cellX, cellY);
    }
}

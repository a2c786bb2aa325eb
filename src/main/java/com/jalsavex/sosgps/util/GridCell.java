package com.jalsavex.sosgps.util;

/**
 * Cell indices counted from 0 degrees at the level a GridCalculator encoded.
 */
public class GridCell
{
    /**
     * These count cells of the encoded level, not degrees or milliseconds.
     */
    public int cellX = 0;
    public int cellY = 0;
}

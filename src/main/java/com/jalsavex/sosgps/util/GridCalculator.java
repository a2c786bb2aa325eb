package com.jalsavex.sosgps.util;

/**
 * Grid cells below one degree: each level splits its parent cell by that level's (x, y) pair of
 * the division table. A code is the x degree (3 digits), the y degree (2 digits), then a column
 * and a row digit a level.
 */
public class GridCalculator
{
    /**
     * encode takes x and y in this unit: 3600 * 1000 milliseconds of arc a degree.
     */
    private static final long MS_PER_DEGREE = 3600000L;

    private byte[] gridDiv;
    private int firstLevel;
    private int levels = 0;
    private int cellX = 0;
    private int cellY = 0;

    /**
     * Uses GridUtil's division table, as parseCode needs to read its codes.
     */
    public GridCalculator()
    {
        // The table's first pair is level 1.
        this(new GridUtil().m_nGridDiv, 0);
    }

    /**
     * gridDiv holds (x, y) division pairs, one a level; firstLevel is the index of the pair that
     * is level 1.
     */
    public GridCalculator(byte[] gridDiv, int firstLevel)
    {
        this.gridDiv = gridDiv;
        this.firstLevel = firstLevel;
    }

    /**
     * Level 0 here is the pair at firstLevel, and axis 0 is x and 1 is y. The table must therefore
     * hold at least 2 * (firstLevel + levels) bytes.
     */
    private int div(int level, int axis)
    {
        return gridDiv[2 * (firstLevel + level) + axis];
    }

    /**
     * x and y in milliseconds of arc; levels is the number of levels to apply.
     */
    public void encode(int x, int y, int levels)
    {
        // nx and ny become the number of cells a degree holds at the last level. For example,
        // divisions (2, 2) then (3, 3) give 6.
        long nx = 1, ny = 1;
        for (int i = 0; i < levels; i++)
        {
            nx *= div(i, 0);
            ny *= div(i, 1);
        }
        this.levels = levels;
        // x * nx is a long product, so it cannot overflow int, and floorDiv rounds negatives down.
        // For example, 116.397 degrees is 419029200 ms, and 419029200 * 6 / 3600000 = 698.38,
        // which gives cell 698.
        cellX = (int) Math.floorDiv(x * nx, MS_PER_DEGREE);
        cellY = (int) Math.floorDiv(y * ny, MS_PER_DEGREE);
    }

    public void toCell(GridCell cell)
    {
        cell.cellX = cellX;
        cell.cellY = cellY;
    }

    public String toCode()
    {
        int[] colDigits = new int[levels];
        int[] rowDigits = new int[levels];
        int cx = cellX, cy = cellY;
        // Digits come off the last level first, leaving whole degrees in cx. With (2, 2) then (3,
        // 3), cell 698 gives column 2 at the last level, then 0, then 116 degrees.
        for (int i = levels - 1; i >= 0; i--)
        {
            colDigits[i] = cx % div(i, 0);
            cx /= div(i, 0);
            rowDigits[i] = cy % div(i, 1);
            cy /= div(i, 1);
        }
        StringBuffer sb = new StringBuffer();
        // Only x degrees below 1000 and y degrees below 100, neither negative, give a code that
        // parseCode reads back. Each digit is one character only while divisions are at most 10.
        sb.append(String.format("%03d%02d", cx, cy));
        for (int i = 0; i < levels; i++)
        {
            sb.append(colDigits[i]).append(rowDigits[i]);
        }
        return sb.toString();
    }

    /**
     * Inverse of toCode; throws IllegalArgumentException for a code that is not 5 digits plus two
     * a level, or whose digit is not below its level's division.
     */
    public void parseCode(String code)
    {
        if (code == null || code.length() < 5 || (code.length() - 5) % 2 != 0 || !code.matches("[0-9]+"))
            throw new IllegalArgumentException("bad grid code: " + code);
        int cx = Integer.parseInt(code.substring(0, 3));
        int cy = Integer.parseInt(code.substring(3, 5));
        int n = (code.length() - 5) / 2;
        for (int i = 0; i < n; i++)
        {
            int col = code.charAt(5 + 2 * i) - '0';
            int row = code.charAt(6 + 2 * i) - '0';
            if (col >= div(i, 0) || row >= div(i, 1))
                throw new IllegalArgumentException("bad grid code: " + code);
            // This rebuilds the cell the way toCode split it: 116, then columns 0 and 2 under (2,
            // 2) and (3, 3), give 116 * 2 + 0 = 232, then 232 * 3 + 2 = 698.
            cx = cx * div(i, 0) + col;
            cy = cy * div(i, 1) + row;
        }
        // Nothing is written until every digit passes, so a rejected code leaves the previous cell
        // and level count in place.
        levels = n;
        cellX = cx;
        cellY = cy;
    }

    /**
     * Cells apart at this level: the larger of the column and row differences.
     */
    public int distance(GridCalculator other)
    {
        // Cells compare only at the same level. For example, a column difference of 3 and a row
        // difference of 7 give 7.
        if (other.levels != levels)
            throw new IllegalArgumentException("grid codes of different levels");
        return Math.max(Math.abs(cellX - other.cellX), Math.abs(cellY - other.cellY));
    }
}

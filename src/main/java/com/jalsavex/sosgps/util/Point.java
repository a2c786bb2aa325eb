/*
 * Mutable integer coordinate pair; set is package-private, so only classes in this package can
 * call it.
 */
package com.jalsavex.sosgps.util;

public class Point
{
    void set(int xx, int yy)
    {
        x = xx;
        y = yy;
    }

    public int x = 0;
    public int y = 0;
}

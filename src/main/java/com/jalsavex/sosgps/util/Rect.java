/*
 * Plain holder of four public integer edges, with no checks or methods.
 */
package com.jalsavex.sosgps.util;

public class Rect
{
    public int left;
    public int top;
    public int right;
    public int bottom;
}

/*
 * Checks GridUtil's codes and distances against fixed values, and that malformed, out-of-range or
 * different-level codes give -1 instead of throwing.
 */
package com.jalsavex.sosgps.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GridCodeTest {

	@Test
	public void codesAndDistancesOfNearbyPoints() {
		GridUtil grid = new GridUtil();
		String code = grid.getGridCode(116.397, 39.909);
		// Read as 116 and 39 for the degrees, then one column and row digit per level: 25, 11, 13,
		// 11; moving x to 116.399 changes only the last column digit, 1 to 2, which gives the
		// distance of 1 below.
		assertEquals("1163925111311", code);
		assertEquals("1163925111321", grid.getGridCode(116.399, 39.909));
		assertEquals("1163925113521", grid.getGridCode(116.41, 39.92));
		assertEquals(1, grid.getGridDistance(code, "1163925111321"));
		assertEquals(7, grid.getGridDistance(code, "1163925113521"));
	}

	@Test
	public void malformedOrMismatchedCodesGiveMinusOne() {
		GridUtil grid = new GridUtil();
		assertEquals(-1, grid.getGridDistance("1163925111311", "11x39"));
		// a second-level column digit past that level's division of 3
		assertEquals(-1, grid.getGridDistance("1163925111311", "1163925411311"));
		assertEquals(-1, grid.getGridDistance("1163925111311", "11639251113"));
	}

	@Test
	public void rgcCoreGivesTheSameCodesForTextAndArray() {
		RgcCore rgc = new RgcCore();
		String codes = rgc.getGridCode("116.397,39.909;116.41,39.92;");
		assertEquals("1163925111311;1163925113521;", codes);
		assertEquals(codes, rgc.getGridCode(new String[] { "116.397,39.909", "116.41,39.92" }));
	}
}

/*
 * Converts a coordinate into a grid code string and measures the distance between two grid codes,
 * both through GridCalculator. Each call builds its own calculators, so the only state shared
 * between calls is the division table.
 */
package com.jalsavex.sosgps.util;

public class GridUtil {

	/**
	 * Passed to GridCalculator by getGridCode as its division table; it is public and mutable, so
	 * a change affects every later encode.
	 */
	public byte[] m_nGridDiv;

	public GridUtil() {
		byte[] gridDiv = { 6, 6, 3, 3, 10, 10, 3, 3,
				0, 0, 6, 6, 6, 6, 5, 5,
		};
		this.m_nGridDiv = gridDiv;
	}

	/**
	 * Returns -1 when either code fails to parse or the distance call throws, rather than letting
	 * the exception escape.
	 */
	public int getGridDistance(String szGrid1, String szGrid2) {
		try {
			GridCalculator gc = new GridCalculator();
			GridCalculator gc2 = new GridCalculator();
			gc.parseCode(szGrid1);
			gc2.parseCode(szGrid2);
			return gc.distance(gc2);
		} catch (Exception e) {
			return -1;
		}
	}

	public String getGridCode(double x, double y) {
		// coordinates are passed in milliseconds of arc
		GridCalculator gc = new GridCalculator(this.m_nGridDiv, 0);
		// Each degree becomes 3,600,000 milliseconds of arc, truncated toward zero by the int
		// cast; 116.5 gives 419,400,000, and any value within ±180 fits in an int.
		gc.encode((int) (x * 60 * 60 * 1000), (int) (y * 60 * 60 * 1000), 4);
		GridCell gcell = new GridCell();
		gc.toCell(gcell);
		GridPoint gp1 = new GridPoint();
		GridPoint gp2 = new GridPoint();
		gp2.x = (int) (x * 60 * 60 * 1000);
		gp2.y = (int) (y * 60 * 60 * 1000);
		gp1.setCell(gcell.cellX, gcell.cellY);

		return gc.toCode();
	}

}

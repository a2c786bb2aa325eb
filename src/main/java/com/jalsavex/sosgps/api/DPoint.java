package com.jalsavex.sosgps.api;

/**
 * A converted point: x and y in degrees, with their values ciphered by CoordAPI.encrypt.
 */
public class DPoint {
	public double x;
	public double y;
	/**
	 * Both are set to empty strings, not left null, when a one-point conversion fails.
	 */
	public String encryptX;
	public String encryptY;
}

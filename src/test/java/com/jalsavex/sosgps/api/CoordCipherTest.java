/*
 * Checks that CoordAPI.encrypt then decrypt gives back a value exactly, and that a value ciphered
 * with key version 201 reports that version and decodes to its coordinate.
 */
package com.jalsavex.sosgps.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordCipherTest {

	@Test
	public void cipheredValueComesBackWithItsKeyVersion() throws Exception {
		assertEquals(116.53172, CoordAPI.decrypt(CoordAPI.encrypt(116.53172)), 0);

		EncrptorFactory factory = EncrptorFactory.getInstance();
		String ciphered = factory.getStrFormCoordinate(-39.86833, 201);
		assertEquals(201, factory.getKeyNum(ciphered));
		assertEquals(-39.86833, factory.getCoordinate(ciphered), 0);
	}
}

/*
 * Writes the same element with Xml2StrFormat, once with no encoding given and once with UTF-8, and
 * checks that the declaration names GB2312 or UTF-8 and that the Chinese text comes through.
 */
package com.jalsavex.sosgps.util;

import static org.junit.Assert.assertTrue;

import org.jdom.Element;
import org.junit.Test;

public class Xml2StrTest {

	@Test
	public void chineseTextComesBackInTheEncodingWritten() {
		String gb = Xml2Str.Xml2StrFormat(ElementUtil.addContent(new Element("a"), "b", "北京"), "", false);
		assertTrue(gb, gb.contains("encoding=\"GB2312\"") && gb.contains("<b>北京</b>"));

		String utf8 = Xml2Str.Xml2StrFormat(ElementUtil.addContent(new Element("a"), "b", "北京"), "", false, "UTF-8");
		assertTrue(utf8, utf8.contains("encoding=\"UTF-8\"") && utf8.contains("<b>北京</b>"));
	}
}

/*
 * Appends a named child element holding the given text to a JDOM element and returns the parent,
 * so calls can be chained.
 */
package com.jalsavex.sosgps.util;

import org.jdom.Element;

public class ElementUtil {
	public static Element addContent(Element ele, String name, String value) {
		ele.addContent(new Element(name).setText(value));
		return ele;
	}
}

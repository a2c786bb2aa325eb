/*
 * Parses one fixed search reply and checks its counts, pinyin list, POI fields, nested memo and
 * adlist, and cplist, then checks what a truncated reply gives.
 */
package com.jalsavex.sosgps.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalsavex.sosgps.datamodel.bean.PoiBean;
import com.jalsavex.sosgps.datamodel.bean.PoiBeans;

import org.junit.Test;

public class PoiBeanParserTest {

	private static final String REPLY = "<spatial_response><searchresult>"
			+ "<count>2</count><total>15</total><bounds>116.3,39.8,116.5,40.0</bounds>"
			+ "<pinyin><list><py>beijing</py><py>beijingzhan</py></list></pinyin>"
			+ "<list>"
			+ "<poi><name>北京站</name><x>116.427</x><y>39.903</y><tel>010-1</tel><type>车站</type>"
			+ "<memo><tipinfo>东门</tipinfo><zoom>12</zoom></memo>"
			+ "<adlist><name>北京站东街</name></adlist></poi>"
			+ "<poi><name>国际饭店</name><distance>120</distance></poi>"
			+ "</list>"
			+ "<cplist><poi><name>北京火车站</name></poi></cplist>"
			+ "<cp_record>1</cp_record>"
			+ "</searchresult></spatial_response>";

	@Test
	public void searchReplyGivesItsPois() {
		PoiBeans beans = PoiBeanParser.parse2PoiBeans(REPLY);
		assertEquals(2, beans.getCount());
		assertEquals(15, beans.getTotal());
		assertEquals("116.3,39.8,116.5,40.0", beans.getBounds());
		// getData is indexed from 0, so index 1 is the second py element.
		assertEquals(2, beans.getPyb().getCount());
		assertEquals("beijingzhan", beans.getPyb().getData(1));
		assertEquals(2, beans.getRecord());

		PoiBean first = beans.getPoi(0);
		assertEquals("北京站", first.getName());
		assertEquals("116.427", first.getX());
		assertEquals("39.903", first.getY());
		assertEquals("010-1", first.getTel());
		assertEquals("车站", first.getType());
		assertEquals("东门", first.getMemo().getTipinfo());
		assertEquals("12", first.getMemo().getZoom());
		assertEquals("北京站东街", first.getAdlist().get(0).getName());
		// The second POI has no memo element, so its memo stays null rather than being an empty
		// Memo.
		assertNull(beans.getPoi(1).getMemo());
		assertEquals("120", beans.getPoi(1).getDistance());

		// getCPPoi reads the cplist under searchresult, a list separate from the main POI list.
		assertEquals("北京火车站", beans.getCPPoi(0).getName());
		assertEquals(1, beans.getCp_record());
	}

	@Test
	public void malformedReplyGivesNull() {
		// A reply cut off mid-document gives null instead of an exception, so callers must check
		// the result.
		assertNull(PoiBeanParser.parse2PoiBeans("<spatial_response><searchresult>"));
	}
}

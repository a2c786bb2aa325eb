/*
 * Feeds hand-written SpatialBean and Result replies to SpatialObjParser and checks the objects it
 * builds, what it gives for a wrong type attribute or a truncated document, and how a Polygon
 * filled by index reports its bounds.
 */
package com.jalsavex.sosgps.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalsavex.sosgps.datamodel.bean.PoiBean;
import com.jalsavex.sosgps.datamodel.bean.Road;
import com.jalsavex.sosgps.datamodel.bean.SpatialBean;
import com.jalsavex.sosgps.datamodel.spatial.geo.Crossing;
import com.jalsavex.sosgps.datamodel.spatial.geo.Polygon;

import org.junit.Test;

public class SpatialObjParserTest {

	@Test
	public void spatialBeanReplyGivesWhatLiesAround() {
		String xml = "<spatial_response type=\"SpatialBean\"><SpatialBean>"
				+ "<Province><name>北京市</name><code>110000</code></Province>"
				+ "<City><name>北京市</name><code>110100</code><telnum>010</telnum></City>"
				+ "<District><name>大兴区</name><code>110115</code><spatial_geos>"
				+ "<spatial_geo type=\"Polygon\"><coor>116.4,39.75,116.6,39.75,116.6,39.9</coor></spatial_geo>"
				+ "</spatial_geos></District>"
				+ "<roadList><Road><id>7</id><name>荣华中路</name><level>2</level>"
				+ "<spatial_geo type=\"Line\"><coor>116.52,39.868,116.54,39.869</coor></spatial_geo></Road></roadList>"
				+ "<crossPoiList><cross><name>荣华路口</name><x>116.53</x><y>39.868</y></cross></crossPoiList>"
				+ "<poiList><poi><name>甲</name><distance>50</distance></poi><poi><name>乙</name></poi></poiList>"
				+ "</SpatialBean></spatial_response>";
		SpatialBean bean = SpatialObjParser.xmlParse2SpatialBean(xml);
		assertEquals("北京市", bean.getProvince().getName());
		assertEquals("110100", bean.getCity().getCode());
		assertEquals("010", bean.getCity().getTelnum());
		assertEquals("大兴区", bean.getDistrict().getName());
		// The polygon's coor text alternates x and y, so it splits into getPointsx 116.4, 116.6,
		// 116.6 and getPointsy 39.75, 39.75, 39.9, all kept as strings.
		Polygon outline = bean.getDistrict().getPolygon()[0];
		assertArrayEquals(new String[] { "116.4", "116.6", "116.6" }, outline.getPointsx());
		assertArrayEquals(new String[] { "39.75", "39.75", "39.9" }, outline.getPointsy());

		// The lists are raw, so each entry must be cast to the type the parser put there.
		Road road = (Road) bean.getRoads().get(0);
		assertEquals("荣华中路", road.getName());
		assertEquals("2", road.getLevel());
		assertEquals("116.52,39.868,116.54,39.869", road.getLine().getCoor());

		Crossing cross = (Crossing) bean.getCrossingList().get(0);
		assertEquals("荣华路口", cross.getName());
		assertEquals("116.53", cross.getX());
		assertEquals(2, bean.getPois().size());
		// pois keep the reply's element order, so index 1 is 乙.
		assertEquals("50", ((PoiBean) bean.getPois().get(0)).getDistance());
		assertEquals("乙", ((PoiBean) bean.getPois().get(1)).getName());
	}

	@Test
	public void resultReplyGivesItsTextAndOtherTypesNull() {
		assertEquals("OK", SpatialObjParser.xmlparse2Result("<r type=\"Result\"><Result>OK</Result></r>"));
		// The type attribute on the root must be Result; the same Result child under type
		// SpatialBean gives null.
		assertNull(SpatialObjParser.xmlparse2Result("<r type=\"SpatialBean\"><Result>OK</Result></r>"));
	}

	@Test
	public void malformedRepliesGiveAnEmptyBeanAndNoResult() {
		// A truncated SpatialBean reply still returns a bean, just with nothing set, so
		// getProvince is null; a truncated Result reply gives null outright.
		assertNull(SpatialObjParser.xmlParse2SpatialBean("<spatial_response").getProvince());
		assertNull(SpatialObjParser.xmlparse2Result("<r"));
	}

	@Test
	public void polygonFilledPointByPointGivesItsBounds() {
		Polygon polygon = new Polygon(2);
		polygon.addPoint(0, "116.4", "39.75");
		polygon.addPoint(1, "116.6", "39.9");
		// The expected text for two points ends in a comma after the last number.
		assertEquals("116.4,39.75,116.6,39.9,", polygon.getBounds());
	}
}

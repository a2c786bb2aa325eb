/*
 * Each test builds a client, sends points to the local ServiceStandIn server and checks the reply
 * against the input moved by that server's fixed offset, so a change to DX or DY there moves every
 * expected value here without editing these tests.
 */
package com.jalsavex.sosgps.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jalsavex.sosgps.api.client.SpatialSearch;
import com.jalsavex.sosgps.datamodel.bean.Road;
import com.jalsavex.sosgps.datamodel.bean.SpatialBean;
import com.jalsavex.sosgps.util.RgcCore;

import java.io.File;
import java.io.FileWriter;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stub.ServiceStandIn;

/**
 * The jobs that call the conversion and spatial search services, run against the stand-in in
 * stubs/, which moves every point by (DX, DY).
 */
public class ServiceJobsTest {

	private static final double DX = ServiceStandIn.DX, DY = ServiceStandIn.DY;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startStandIn() throws Exception {
		ServiceStandIn.start();
	}

	@Test
	public void onePointIsConvertedThroughTheRouteService() {
		DPoint p = new CoordAPI().encryptConvert(new double[] { 116.53172 }, new double[] { 39.86833 })[0];
		assertEquals(116.53172 + DX, p.x, 1e-6);
		assertEquals(39.86833 + DY, p.y, 1e-6);
		assertEquals(p.x, CoordAPI.decrypt(p.encryptX), 1e-6);
		assertEquals(p.y, CoordAPI.decrypt(p.encryptY), 1e-6);
	}

	@Test
	public void aFailedOnePointConversionGivesNoCipheredPoint() {
		// A CoordAPI read from /no-route.properties gets no converted point, and the result then
		// carries empty strings rather than null in encryptX and encryptY.
		DPoint p = new CoordAPI("/no-route.properties").encryptConvert(new double[] { 116.53172 }, new double[] { 39.86833 })[0];
		assertEquals("", p.encryptX);
		assertEquals("", p.encryptY);
	}

	@Test
	public void severalPointsAreConvertedThroughTheSpeedService() {
		// Three points go through the speed service, which carries each value as a rounded int of
		// degrees * 3600 * 1024, so each comes back within a small fraction of a millionth of a
		// degree.
		double[] xs = { 116.53172, 116.4, 116.2 };
		double[] ys = { 39.86833, 39.9, 39.5 };
		DPoint[] ps = new CoordAPI().encryptConvert(xs, ys);
		assertEquals(3, ps.length);
		for (int i = 0; i < 3; i++) {
			assertEquals(xs[i] + DX, ps[i].x, 1e-5);
			assertEquals(ys[i] + DY, ps[i].y, 1e-5);
			assertEquals(ps[i].x, CoordAPI.decrypt(ps[i].encryptX), 1e-6);
		}
	}

	@Test
	public void decryptConvertTakesTheConversionBackOff() throws Exception {
		DPoint p = new CoordAPI().decryptConvert(116.53172 + DX, 39.86833 + DY);
		assertEquals(116.53172, p.x, 1e-5);
		assertEquals(39.86833, p.y, 1e-5);
	}

	@Test
	public void addressNamesDistrictRoadAndNearestPois() {
		// The expected text is province, city, district, the nearest road and then two POIs,
		// nearest first, ending in 附近; ServiceStandIn puts 星河大厦 about 130 m from this point and
		// 永安公园 about 290 m.
		String address = "北京市北京市大兴区兴业大街,星河大厦,永安公园附近";
		assertEquals(address, CoordAPI.getAddress("116.53172", "39.86833"));
		assertEquals(address, CoordAPI.getAddress(CoordAPI.encrypt(116.53172), CoordAPI.encrypt(39.86833)));
		// 117.5, 39.0 lies outside every district outline in ServiceStandIn, which then replies
		// with an empty body, and getAddress gives an empty string.
		assertEquals("", CoordAPI.getAddress("117.5", "39.0"));
	}

	@Test
	public void spatialSearchWithAPropertiesFileOnDisk() throws Exception {
		File config = folder.newFile("search.properties");
		FileWriter writer = new FileWriter(config);
		writer.write("outurl=false\nPoiURL=http://127.0.0.1:7130/sis?\n");
		writer.close();
		SpatialBean bean = new SpatialSearch(config.getPath()).searchPoint("116.53172", "39.86833", 10, 300L, "1", "0");
		assertArrayEquals(new String[] { "116.40", "116.62", "116.62", "116.40" },
				bean.getDistrict().getPolygon()[0].getPointsx());
		Road road = (Road) bean.getRoads().get(0);
		assertEquals("兴业大街", road.getName());
		assertEquals("116.5200,39.8690,116.5450,39.8690", road.getLine().getCoor());
	}

	@Test
	public void rgcCoreConvertsCoordinateText() {
		String[] pairs = new RgcCore("http://127.0.0.1:7130/speed").invoke("116.5,39.8;116.6,39.9;").split(";");
		assertEquals(2, pairs.length);
		assertEquals(116.5 + DX, Double.parseDouble(pairs[0].split(",")[0]), 1e-5);
		assertEquals(39.8 + DY, Double.parseDouble(pairs[0].split(",")[1]), 1e-5);
		assertEquals(116.6 + DX, Double.parseDouble(pairs[1].split(",")[0]), 1e-5);
		assertEquals(39.9 + DY, Double.parseDouble(pairs[1].split(",")[1]), 1e-5);

		// The empty middle pair keeps its place, so the second point's result lands at index 2 and
		// the split yields three pieces; the trailing semicolon adds none because String.split
		// drops trailing empty strings.
		pairs = new RgcCore("http://127.0.0.1:7130/speed").invoke("116.5,39.8;;116.6,39.9;").split(";");
		assertEquals(3, pairs.length);
		assertEquals(116.6 + DX, Double.parseDouble(pairs[2].split(",")[0]), 1e-5);
	}
}

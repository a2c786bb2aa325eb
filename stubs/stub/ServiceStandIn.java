/*
 * STAND-IN, not part of the library: a small local server for the outside conversion and spatial
 * search services that sosgps calls, so that its jobs can run here. It listens on 127.0.0.1:7130,
 * the addresses that webapp.properties names:
 *   POST /route  CoordAPI.doGet's request (x and y of a start and an end point); replies x, y, x1,
 *                y1 converted, each a little-endian int of degrees * 1e6.
 *   POST /speed  RgcCore's n pairs of little-endian ints of degrees * 3600 * 1024; replies the
 *                pairs converted, in the same form.
 *   POST /sis    SpatialSearch's SPPOINT query; replies the SpatialBean XML, GB2312, that
 *                SpatialObjParser reads, from the small made-up table of places below.
 * The conversion is not the real service's: it adds one fixed offset, DX and DY degrees, the same
 * at both endpoints, so that CoordAPI.decryptConvert can take it back off.
 * Start it with: mvn -B -q test-compile exec:java@stand-in
 */
package stub;

import com.jalsavex.sosgps.api.CoordAPI;
import com.jalsavex.sosgps.util.ElementUtil;
import com.jalsavex.sosgps.util.Xml2Str;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Element;

public class ServiceStandIn {

	public static final double DX = 0.006;
	public static final double DY = 0.0013;

	private static final double SPEED_SCALE = 3600 * 1024;

	private static final String[] PROVINCE = { "北京市", "110000" };
	private static final String[] CITY = { "北京市", "110100", "010" };
	// name, code, outline as x,y pairs
	private static final String[][] DISTRICTS = {
		{ "朝阳区", "110105", "116.40,39.90,116.62,39.90,116.62,40.05,116.40,40.05" },
		{ "大兴区", "110115", "116.40,39.75,116.62,39.75,116.62,39.90,116.40,39.90" },
		{ "丰台区", "110106", "116.20,39.80,116.40,39.80,116.40,39.90,116.20,39.90" },
	};
	// id, name, width, level, line as x,y pairs
	private static final String[][] ROADS = {
		{ "1", "兴业大街", "40", "2", "116.5200,39.8690,116.5450,39.8690" },
		{ "2", "永安路", "20", "3", "116.5250,39.8600,116.5250,39.8800" },
		{ "3", "朝阳北路", "50", "1", "116.4500,39.9500,116.6000,39.9500" },
	};
	// name, x, y
	private static final String[][] CROSSINGS = {
		{ "兴业大街与永安路路口", "116.5250", "39.8690" },
		{ "永安路南口", "116.5250", "39.8600" },
	};
	// name, x, y
	private static final String[][] POIS = {
		{ "永安公园", "116.5290", "39.8670" },
		{ "星河大厦", "116.5330", "39.8690" },
		{ "兴业医院", "116.5400", "39.8750" },
		{ "朝阳体育馆", "116.5000", "39.9600" },
		{ "丰台车站", "116.3000", "39.8500" },
	};

	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("stand-in services listening on 127.0.0.1:7130");
	}

	/** Starts the server once in this process; later calls do nothing. */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 7130), 0);
		server.createContext("/route", ex -> reply(ex, route(new String(body(ex), "ISO-8859-1"))));
		server.createContext("/speed", ex -> reply(ex, speed(body(ex))));
		server.createContext("/sis", ex -> reply(ex, sis(new String(body(ex), "ISO-8859-1"))));
		server.start();
	}

	private static byte[] route(String request) {
		// the request is not well-formed XML (type=1 is unquoted): read its numbers only
		Matcher m = Pattern.compile("<([xy])>([^<]*)</\\1>").matcher(request);
		double[] xy = new double[4];
		for (int i = 0; i < 4 && m.find(); i++)
			xy[i] = Double.parseDouble(m.group(2).trim());
		return convert(xy, 1e6);
	}

	private static byte[] speed(byte[] request) {
		ByteBuffer in = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN);
		double[] xy = new double[request.length / 4];
		for (int i = 0; i < xy.length; i++)
			xy[i] = in.getInt() / SPEED_SCALE;
		return convert(xy, SPEED_SCALE);
	}

	/** Adds the offset to x,y pairs and writes them as little-endian ints of degrees * scale. */
	private static byte[] convert(double[] xy, double scale) {
		ByteBuffer out = ByteBuffer.allocate(4 * xy.length).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < xy.length; i++)
			out.putInt((int) Math.round((xy[i] + (i % 2 == 0 ? DX : DY)) * scale));
		return out.array();
	}

	private static byte[] sis(String query) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		double x, y;
		try {
			x = coordinate(params.get("x"));
			y = coordinate(params.get("y"));
		} catch (RuntimeException ex) {
			return new byte[0];
		}
		String[] district = null;
		for (String[] d : DISTRICTS)
			if (inside(x, y, numbers(d[2])))
				district = d;
		if (district == null)
			return new byte[0];
		double range = Double.parseDouble(params.get("range"));
		int poinum = Integer.parseInt(params.get("poinum"));

		Element bean = new Element("SpatialBean");
		bean.addContent(ElementUtil.addContent(ElementUtil.addContent(new Element("Province"), "name", PROVINCE[0]),
				"code", PROVINCE[1]));
		Element city = ElementUtil.addContent(new Element("City"), "name", CITY[0]);
		bean.addContent(ElementUtil.addContent(ElementUtil.addContent(city, "code", CITY[1]), "telnum", CITY[2]));
		Element d = ElementUtil.addContent(ElementUtil.addContent(new Element("District"), "name", district[0]),
				"code", district[1]);
		bean.addContent(d.addContent(new Element("spatial_geos").addContent(geo("Polygon", district[2]))));

		Element roads = new Element("roadList");
		for (String[] r : ROADS) {
			double dist = distance(x, y, numbers(r[4]));
			if (dist <= range) {
				Element road = ElementUtil.addContent(new Element("Road"), "id", r[0]);
				ElementUtil.addContent(ElementUtil.addContent(road, "name", r[1]), "width", r[2]);
				ElementUtil.addContent(ElementUtil.addContent(road, "level", r[3]), "distance", "" + Math.round(dist));
				roads.addContent(road.addContent(geo("Line", r[4])));
			}
		}
		Element crosses = new Element("crossPoiList");
		for (String[] c : CROSSINGS)
			if (distance(x, y, numbers(c[1] + "," + c[2])) <= range)
				crosses.addContent(place("cross", c));
		// {distance, index} of the POIs in range, nearest first
		List<double[]> near = new ArrayList<double[]>();
		for (int i = 0; i < POIS.length; i++) {
			double dist = distance(x, y, numbers(POIS[i][1] + "," + POIS[i][2]));
			if (dist <= range)
				near.add(new double[] { dist, i });
		}
		Collections.sort(near, (a, b) -> Double.compare(a[0], b[0]));
		Element pois = new Element("poiList");
		for (double[] n : near.subList(0, Math.min(poinum, near.size())))
			pois.addContent(ElementUtil.addContent(place("poi", POIS[(int) n[1]]), "distance", "" + Math.round(n[0])));
		bean.addContent(roads).addContent(crosses).addContent(pois);

		Element root = new Element("spatial_response").setAttribute("type", "SpatialBean").addContent(bean);
		return Xml2Str.Xml2StrFormat(root, "", false).getBytes("GB2312");
	}

	/** Plain degrees, or a value ciphered with CoordAPI.encrypt and the key file the library ships. */
	private static double coordinate(String value) {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException ex) {
			return CoordAPI.decrypt(value);
		}
	}

	private static Element geo(String type, String coor) {
		return ElementUtil.addContent(new Element("spatial_geo").setAttribute("type", type), "coor", coor);
	}

	private static Element place(String tag, String[] p) {
		return ElementUtil.addContent(ElementUtil.addContent(ElementUtil.addContent(new Element(tag), "name", p[0]),
				"x", p[1]), "y", p[2]);
	}

	private static double[] numbers(String coor) {
		String[] s = coor.split(",");
		double[] v = new double[s.length];
		for (int i = 0; i < s.length; i++)
			v[i] = Double.parseDouble(s[i]);
		return v;
	}

	/** Ray casting over the outline's x,y pairs. */
	private static boolean inside(double x, double y, double[] outline) {
		boolean in = false;
		for (int i = 0, j = outline.length - 2; i < outline.length; j = i, i += 2) {
			double xi = outline[i], yi = outline[i + 1], xj = outline[j], yj = outline[j + 1];
			if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi)
				in = !in;
		}
		return in;
	}

	/** Metres from a point to the nearest segment of a line of x,y pairs (a place is a line of one point). */
	private static double distance(double x, double y, double[] line) {
		double kx = 111320 * Math.cos(Math.toRadians(y)), ky = 110574, best = Double.MAX_VALUE;
		for (int i = 0; i + 1 < line.length; i += 2) {
			int j = Math.min(i + 2, line.length - 2);
			double ax = (line[i] - x) * kx, ay = (line[i + 1] - y) * ky;
			double bx = (line[j] - x) * kx, by = (line[j + 1] - y) * ky;
			double len2 = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
			double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * (bx - ax) + ay * (by - ay)) / len2));
			best = Math.min(best, Math.hypot(ax + t * (bx - ax), ay + t * (by - ay)));
		}
		return best;
	}

	private static byte[] body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	private static void reply(HttpExchange ex, byte[] data) throws IOException {
		// an empty reply has no body at all
		ex.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}
}

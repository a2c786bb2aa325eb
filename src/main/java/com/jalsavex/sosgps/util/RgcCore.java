/*
 * Sends batches of coordinates to a binary HTTP service, returns the coordinates it sends back as
 * text, and converts coordinate strings into grid codes through GridUtil. Both invoke overloads
 * scale degrees by 3600 × 1024 to ints, post them as pairs of little-endian 4-byte values, read
 * back 8 bytes per point and format the result as "x,y;" entries. serviceUrl, set by the
 * constructor, picks the endpoint; without it each overload uses its own fixed default address.
 */
package com.jalsavex.sosgps.util;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class RgcCore {
	String serviceUrl;

	public RgcCore() {

	}

	public RgcCore(String serviceUrl) {

		this.serviceUrl = serviceUrl;
	}

	/**
	 * Reads four bytes little-endian, masking each byte so its sign does not spread into the
	 * higher bits; {0x01, 0x02, 0x00, 0x80} gives 0x80000201. The array needs at least four bytes.
	 */
	public static int bytes2int(byte[] bytes) {
		int addr = bytes[0] & 0xFF;
		addr |= ((bytes[1] << 8) & 0xFF00);
		addr |= ((bytes[2] << 16) & 0xFF0000);
		addr |= ((bytes[3] << 24) & 0xFF000000);
		return addr;
	}

	/**
	 * Writes the lowest byte first, so 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}; the byte cast
	 * keeps only the low eight bits, so the sign-extending shift on the top byte does no harm.
	 */
	public static byte[] int2bytes(int i) {
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (0xFF & i);
		bytes[1] = (byte) ((0xFF00 & i) >> 8);
		bytes[2] = (byte) ((0xFF0000 & i) >> 16);
		bytes[3] = (byte) ((0xFF000000 & i) >> 24);
		return bytes;
	}

	/**
	 * xs and ys are paired by index, and ys must be at least as long as xs; any exception is
	 * printed and the text formatted so far is returned, which is empty if the failure comes
	 * before the reply is read.
	 */
	public String invoke(double[] xs, double[] ys) {

		URL url = null;
		HttpURLConnection httpConnection = null;
		int n = xs.length;
		StringBuffer sb = new StringBuffer();
		try {

			if (this.serviceUrl != null) {
				url = new URL(this.serviceUrl);
				System.out.println(this.serviceUrl);
			} else
				url = new URL("http://127.0.0.1:7130/speed");

			URLConnection urlc = url.openConnection();
			httpConnection = (HttpURLConnection) urlc;
			httpConnection.setRequestMethod("POST");
			httpConnection.setDoInput(true);
			httpConnection.setDoOutput(true);
			httpConnection.connect();
			OutputStream os = httpConnection.getOutputStream();

			double x = 116.316, y = 39.96497;
			int tx = 0, ty = 0;

			int[] xy = new int[2 * n];

			double[] xyd = new double[2 * n];
			int t = 0;

			// coordinates are sent as degrees * 3600 * 1024, little-endian ints
			for (int i = 0; i < n * 2; i += 2) {

				x = xs[t];
				y = ys[t];

				// Math.floor rounds toward negative infinity, so 116.316 × 3,686,400 =
				// 428,787,302.4 sends 428,787,302; values up to about ±582 degrees fit in an int.
				tx = (int) Math.floor(x * 3600 * 1024);
				ty = (int) Math.floor(y * 3600 * 1024);
				xy[i] = tx;
				xy[i + 1] = ty;
				t++;
			}

			for (int i = 0; i < n * 2; i += 2) {

				os.write(int2bytes(xy[i]));
				os.write(int2bytes(xy[i + 1]));
			}
			os.flush();
			DataInputStream in = new DataInputStream(httpConnection
					.getInputStream());
			byte[] bs = new byte[8 * n];

			byte temp[] = new byte[4];
			int needSize = 8 * n;
			int readSize = 0;
			int recvSize = 0;
			int kk = 0;
			// Keeps reading until 8 × n bytes have arrived or read reports end of stream; any
			// unfilled tail of bs stays zero and decodes as 0.0.
			do {
				needSize -= readSize;
				recvSize += readSize;
			} while ((needSize > 0)
					&& ((readSize = in.read(bs, recvSize, needSize)) > 0));
			// Each 4-byte group is one value divided by 3600 and then 1024; values at even
			// positions are x and end in a comma, odd ones are y and end in a semicolon, so two
			// points give "x0,y0;x1,y1;".
			for (int i = 0; i < bs.length; i += 4) {
				temp[0] = bs[i];
				temp[1] = bs[i + 1];
				temp[2] = bs[i + 2];
				temp[3] = bs[i + 3];
				kk = i / 4;
				xyd[kk] = (double) bytes2int(temp) / 3600
						/ 1024;
				sb.append(xyd[kk]);
				if ((kk) % 2 == 1)
					sb.append(";");
				else
					sb.append(",");

			}
			os.close();

			httpConnection.disconnect();
		} catch (Exception e) {
			e.printStackTrace(System.out);
			if (httpConnection != null)
				httpConnection.disconnect();
		}
		return sb.toString();
	}

	/**
	 * A trailing semicolon adds no entry, and entries that do not split into exactly two parts are
	 * skipped; a non-numeric part throws NumberFormatException out of this method.
	 */
	public String getGridCode(String coors) {
		String[] xys = coors.split(";");

		String[] xyt = null;
		GridUtil gu = new GridUtil();
		StringBuffer sb = new StringBuffer();
		String temp = null;

		if (xys != null) {

			for (int i = 0; i < xys.length; i++) {

				if (xys[i] != null) {
					xyt = xys[i].split(",");
					if (xyt.length == 2) {

						temp = gu.getGridCode(Double.parseDouble(xyt[0]),
								Double.parseDouble(xyt[1]));
						sb.append(temp);
						sb.append(";");

					}
				}

			}

		}
		return sb.toString();
	}

	/**
	 * Same as getGridCode(String) for entries already split on ";".
	 */
	public String getGridCode(String[] xys) {

		String[] xyt = null;
		StringBuffer sb = new StringBuffer();
		String temp = null;

		if (xys != null) {

			for (int i = 0; i < xys.length; i++) {

				if (xys[i] != null) {
					xyt = xys[i].split(",");
					if (xyt.length == 2) {
						// Builds a new GridUtil for each entry where the String overload reuses
						// one; each call starts from a fresh division table, so the codes come out
						// the same.
						temp = new GridUtil().getGridCode(Double.parseDouble(xyt[0]), Double.parseDouble(xyt[1]));
						sb.append(temp);
						sb.append(";");

					}
				}

			}

		}
		return sb.toString();
	}

	/**
	 * n counts the entries from splitting on semicolons, so an empty string still sends one point
	 * and a trailing semicolon adds none; a non-numeric part throws, and the catch returns an
	 * empty string.
	 */
	public String invoke(String coors) {
		URL url = null;
		HttpURLConnection httpConnection = null;
		String[] xys = coors.split(";");
		String[] xyt = null;
		int n = xys.length;
		StringBuffer sb = new StringBuffer();
		try {

			if (this.serviceUrl != null) {
				url = new URL(this.serviceUrl);

			} else
				url = new URL("http://203.0.113.25:7130/speed");

			URLConnection urlc = url.openConnection();
			httpConnection = (HttpURLConnection) urlc;
			httpConnection.setRequestMethod("POST");
			httpConnection.setDoInput(true);
			httpConnection.setDoOutput(true);
			httpConnection.connect();
			OutputStream os = httpConnection.getOutputStream();

			double x = 116.316, y = 39.96497;
			int tx = 0, ty = 0;

			int[] xy = new int[2 * n];

			double[] xyd = new double[2 * n];
			int t = 0;

			// t advances on every entry, so a malformed entry leaves only its own slots 0.
			for (int i = 0; i < n * 2; i += 2) {
				if ((xys[t] != null) && (!xys[t].equals(""))) {
					xyt = xys[t].split(",");
					if (xyt.length == 2) {
						x = Double.parseDouble(xyt[0]);
						y = Double.parseDouble(xyt[1]);

						tx = (int) Math.floor(x * 3600 * 1024);
						ty = (int) Math.floor(y * 3600 * 1024);
						xy[i] = tx;
						xy[i + 1] = ty;
					}
				}
				t++;
			}

			for (int i = 0; i < n * 2; i += 2) {

				os.write(int2bytes(xy[i]));
				os.write(int2bytes(xy[i + 1]));
			}
			os.flush();
			DataInputStream in = new DataInputStream(httpConnection
					.getInputStream());
			byte[] bs = new byte[8 * n];

			byte temp[] = new byte[4];
			int needSize = 8 * n;
			int readSize = 0;
			int recvSize = 0;
			int kk = 0;
			// Uses the same bounded read as the array overload, so a short reply leaves trailing
			// points at 0.0.
			do {
				needSize -= readSize;
				recvSize += readSize;
			} while ((needSize > 0)
					&& ((readSize = in.read(bs, recvSize, needSize)) > 0));
			for (int i = 0; i < bs.length; i += 4) {
				temp[0] = bs[i];
				temp[1] = bs[i + 1];
				temp[2] = bs[i + 2];
				temp[3] = bs[i + 3];
				kk = i / 4;
				xyd[kk] = (double) bytes2int(temp) / 3600
						/ 1024;
				sb.append(xyd[kk]);
				if ((kk) % 2 == 1)
					sb.append(";");
				else
					sb.append(",");

			}
			os.close();

			httpConnection.disconnect();
		} catch (Exception e) {
			e.printStackTrace(System.out);
			if (httpConnection != null)
				httpConnection.disconnect();
		}
		return sb.toString();
	}

	/**
	 * Calls both overloads on sample points, first with the default endpoint of invoke(String) and
	 * then with an explicit serviceUrl; the returned text is discarded.
	 */
	public static void main(String[] args) {
		RgcCore rgccore = new RgcCore();
		String coors = "116.8234234324,39.5000005;116.8234234324,39.5000005;116.8234234324,39.8000005;116.1234234324,39.5000005;";
		rgccore.invoke(coors);

		double[] xs = { 116.8234234324, 116.8234234324, 116.8234234324,
				116.1234234324 };
		double[] ys = { 39.5000005, 39.5000005, 39.8000005, 39.5000005 };
		rgccore = new RgcCore("http://203.0.113.25:7130/speed");
		rgccore.invoke(xs, ys);



	}

}

/*
 * Converts coordinates through external services and returns DPoint objects that hold each
 * converted value with its EncrptorFactory-encoded text. encryptConvert chooses the path. A single
 * point goes to doGet, which posts an XML route to an HTTP service and decodes a 16-byte binary
 * reply. Batches go to doPost, which passes the arrays to RgcCore and parses a text reply.
 * decryptConvert calls the conversion twice to approximate its inverse, and getAddress builds a
 * readable address from a SpatialSearch lookup.
 */
package com.jalsavex.sosgps.api;

import com.jalsavex.sosgps.api.client.SpatialSearch;
import com.jalsavex.sosgps.datamodel.bean.PoiBean;
import com.jalsavex.sosgps.datamodel.bean.Road;
import com.jalsavex.sosgps.datamodel.bean.SpatialBean;
import com.jalsavex.sosgps.util.PropertiesUtil;
import com.jalsavex.sosgps.util.RgcCore;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class CoordAPI {

	private static final Logger logger = Logger.getLogger(CoordAPI.class);
	/**
	 * Supplies the service URLs and the connection-logging switch, which logs only when it reads
	 * exactly "true".
	 */
	private PropertiesUtil propertiesUtil;

	public CoordAPI() {
		propertiesUtil = new PropertiesUtil("/webapp.properties", false);
	}

	public CoordAPI(String configPath) {
		propertiesUtil = new PropertiesUtil(configPath, false);
	}

	/**
	 * Converts only xs[0], ys[0], sent as both route start and end; after an I/O or URL failure
	 * the single returned DPoint holds 0, 0 and empty encoded strings.
	 */
	public DPoint[] doGet(double[] xs, double[] ys) {
		boolean flag = true;

		String cr = "0", rGC = "0", rGC1 = "0",requestXml = "";
		String strRx = "", strRy = "", strRx1 = "", strRy1 = "", strEnRx = "", strEnRy = "", strEnRx1 = "", strEnRy1 = "";
		byte[] recvData = new byte[16];
		DPoint[] dps = new DPoint[1];
		double dX = 0, dY = 0, dX1 = 0, dY1 = 0;
		if ((cr != null) && (!cr.equals("")) && (!cr.equals("0"))) {
			return dps;
		}
		requestXml = "<route>\n";
		requestXml += "<startpoint type=1>\n";
		requestXml += "<x>" + xs[0] + "</x>\n";
		requestXml += "<y>" + ys[0] + "</y>\n";
		requestXml += "</startpoint>\n";
		requestXml += "<endpoint type=1>\n";
		requestXml += "<x>" + xs[0] + "</x>\n";
		requestXml += "<y>" + ys[0] + "</y>\n";
		requestXml += "</endpoint>\n";
		requestXml += "</route>";
		DataInputStream in = null;
		if (!requestXml.equals("")) {
			try {
				URL url;
				if (propertiesUtil.getServiceURL() != null) {
					url = new URL(propertiesUtil.getServiceURL());
				} else {
					url = new URL("http://127.0.0.1:7130/route");
				}
				if(propertiesUtil.getOuturl().equals("true")){
					logger.info("connect to url--"+url);
				}
				HttpURLConnection httpConnection = null;
				try {
					URLConnection urlc = url.openConnection();
					httpConnection = (HttpURLConnection) urlc;
					httpConnection.setRequestMethod("POST");
					httpConnection.setDoInput(true);
					httpConnection.setDoOutput(true);
					httpConnection.connect();

					OutputStreamWriter wr = new OutputStreamWriter(
							new BufferedOutputStream(
									httpConnection.getOutputStream()));
					wr.write(requestXml);
					wr.flush();
					wr.close();

					// the reply is four little-endian ints (x, y, x1, y1) scaled by 1e6
					in = new DataInputStream(httpConnection.getInputStream());
					// Collects exactly 16 bytes across partial reads because each read fills from
					// recvSize onward, so reads of 10 then 6 bytes end with needSize 0; if the
					// stream ends early, the unfilled tail stays zero.
					int needSize = 16;
					int recvSize = 0, readSize = 0;
					do {
						needSize -= readSize;
						recvSize += readSize;
					} while ((needSize > 0)
							&& ((readSize = in.read(recvData, recvSize,
									needSize)) > 0));
					wr.close();
					in.close();

					httpConnection.disconnect();
				} catch (IOException ex1) {
					ex1.printStackTrace();
					logger.error("CoordAPI-doPostEncryptConvert:"
							+ ex1.getMessage());
					recvData = null;
					if (httpConnection != null)
						httpConnection.disconnect();
				}
			} catch (MalformedURLException exm) {
				exm.printStackTrace();
				logger.error("CoordAPI-doPostEncryptConvert:" + exm.getMessage());
				recvData = null;
			}

			if (recvData != null) {
				// Builds each int in little-endian order, and the 0xff masks keep signed bytes
				// from sign-extending; bytes 40 42 0F 00 give 1000000, which the scaling below
				// turns into 1.0.
				int tX = (recvData[0] & 0xff) + ((recvData[1] & 0xff) << 8)
						+ ((recvData[2] & 0xff) << 16) + ((recvData[3] & 0xff) << 24);
				int tY = (recvData[4] & 0xff) + ((recvData[5] & 0xff) << 8)
						+ ((recvData[6] & 0xff) << 16) + ((recvData[7] & 0xff) << 24);

				int tX1 = (recvData[8] & 0xff) + ((recvData[9] & 0xff) << 8)
						+ ((recvData[10] & 0xff) << 16)
						+ ((recvData[11] & 0xff) << 24);
				int tY1 = (recvData[12] & 0xff) + ((recvData[13] & 0xff) << 8)
						+ ((recvData[14] & 0xff) << 16)
						+ ((recvData[15] & 0xff) << 24);

				double d = 1e+6;
				dX = tX / d;
				dY = tY / d;

				dX1 = tX1 / d;
				dY1 = tY1 / d;
				if (flag){
					strEnRx = encrypt(dX);
					strEnRy = encrypt(dY);
					strEnRx1 = encrypt(dX1);
					strEnRy1 = encrypt(dY1);
				}
			}
		}
		logger.debug("[SCE:]" + strRx + "," + strRy + "," + rGC + ";" + strRx1
				+ "," + strRy1 + "," + rGC1 + ";");
		DPoint dPoint = new DPoint();
		dPoint.x = dX;
		dPoint.y = dY;
		dPoint.encryptX = strEnRx;
		dPoint.encryptY = strEnRy;
		dps[0]=dPoint;
		return dps;
	}

	/**
	 * RgcCore is rebuilt from the speed service URL on each call, and its reply is split into
	 * semicolon-separated "x,y" pairs with one DPoint each, so the result length follows the reply
	 * rather than the input.
	 */
	public DPoint[] doPost(double[] xs, double[] ys)  {
		DPoint dp = null;
		RgcCore rgc = new RgcCore(propertiesUtil.getServiceSpeedURL());
		if(propertiesUtil.getOuturl().equals("true")){
			logger.info("connect to url--"+propertiesUtil.getServiceSpeedURL());
		}
		String ret = rgc.invoke(xs, ys);
		String[] rets = ret.split(";");
		DPoint[] dps = new DPoint[rets.length];
		for(int x=0;x<rets.length;x++){
			String[] tmp = rets[x].split(",");
			dp = new DPoint();
			dp.x =  Double.parseDouble(tmp[0]);
			dp.y = Double.parseDouble(tmp[1]);
			dp.encryptX = encrypt(dp.x);
			dp.encryptY = encrypt(dp.y);
			dps[x]=dp;
		}
		return dps;
	}
	
	public DPoint[] encryptConvert(double[] xs, double[] ys) {
		// Both arrays need more than one element for the batch path; otherwise only index 0 is
		// converted.
		if(xs.length>1 && ys.length>1){
			return doPost(xs, ys);
		}else{
			return doGet(xs, ys);
		}
	}
	
	/**
	 * Joins the province, city and district names, then the first road if any, then one or two POI
	 * names with the suffix "附近". Any exception is printed and the text built so far is returned,
	 * which is empty if the failure comes before the road step.
	 */
	public static String getAddress(String encryptX,String encryptY){
		String detailAddress = "";
		String address = "";
		try {
			SpatialSearch ss  = new SpatialSearch();
			SpatialBean sb = ss.searchPoint(encryptX, encryptY, 10, 300L, "1", "0");
			address += sb.getProvince().getName()+sb.getCity().getName()+sb.getDistrict().getName();
			ArrayList roads = sb.getRoads();
			String road1 = "";
			if(roads.size()>0){
				road1 = ((Road) roads.get(0)).getName();
				detailAddress = address + road1;
			}else{
				detailAddress = address;
			}
			
			String poi1 = "";
			String poi2 = "";
			ArrayList pois = sb.getPois();
			if(pois.size()>1){
				poi1 = ((PoiBean) pois.get(0)).getName();
				poi2 = ((PoiBean) pois.get(1)).getName();
				detailAddress = address + road1 +"," + poi1 +","+ poi2+"附近";
			}else if(pois.size()>0){
				poi1 = ((PoiBean) pois.get(0)).getName();
				detailAddress = address + road1 + poi1+"附近";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return detailAddress;
	}

	/**
	 * The key version is read from the string's last four characters, so any version
	 * EncrptorFactory produced can be decoded.
	 */
	public static double decrypt(String encrptValue) {
		EncrptorFactory encrptorFactory = EncrptorFactory.getInstance();
		return encrptorFactory.getCoordinate(encrptValue);
	}

	/**
	 * Always uses key version 0 and returns null if encoding throws, for example when no keys were
	 * loaded.
	 */
	public static String encrypt(double dblCoord) {
		String encoord=null;
		try {
			EncrptorFactory encrptorFactory = EncrptorFactory.getInstance();
			encoord=encrptorFactory.getStrFormCoordinate(dblCoord, 0);
		} catch (Exception ex) {
			logger.error("CoordAPI-encrypt:" + ex.getMessage());
		}
		return encoord;
	}
	
	/**
	 * Approximates the inverse of the conversion T with two calls: f = 2p - T(p), then f + (p -
	 * T(f)). If T adds 0.006, p = 116.0 gives T(p) = 116.006, f = 115.994 and T(f) = 116.0, so the
	 * result is 115.994, which converts back to p.
	 */
	public DPoint decryptConvert(double x,double y) throws Exception {
		double[] xs = new double[1];
		double[] ys = new double[1];
		xs[0]=x;
		ys[0]=y;
		DPoint[] pts = encryptConvert(xs,ys);
		DPoint XY = pts[0];
		DPoint fPoint = new DPoint();
		fPoint.x=x*2-XY.x;
		fPoint.y=y*2-XY.y;
		
		double[] xs2 = new double[1];
		double[] ys2 = new double[1];
		xs2[0]=fPoint.x;
		ys2[0]=fPoint.y;
		DPoint[] pts2 = encryptConvert(xs2,ys2);
		DPoint tPoint = pts2[0];
		DPoint ret = new DPoint();
		ret.x=fPoint.x+(x-tPoint.x);
		ret.y=fPoint.y+(y-tPoint.y);
		return ret;
	}

	public static void main(String[] args) {
		
		System.out.println(""+getAddress("116.53172","39.86833"));
		System.out.println(""+getAddress("JIRMYTQPIRHHLD","LJGPXKNWHHDH"));
	}

}

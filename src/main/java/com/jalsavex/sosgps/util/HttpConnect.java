/*
 * Sends a point-of-interest query over HTTP and keeps the response text for later reads. connect
 * builds the URL from the configured PoiURL plus the query string, posts the query string as the
 * body, and stores the response in xml; getXml, getReport and getConnect_url then expose the
 * result of the last call. charset both adds the enc parameter and sets how response bytes are
 * decoded, so setCharset has to be called before connect to take effect.
 */
package com.jalsavex.sosgps.util;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

public class HttpConnect {

	/**
	 * Response body of the last successful connect; a failed call leaves the previous value in
	 * place.
	 */
	private String xml = "";
	private String method = "GET";
	private String urlString = "";
	private String report;
	private String out = "false";
	private PropertiesUtil pro = null;
	/**
	 * Besides decoding the response, any value other than GB2312 is also sent to the server as an
	 * enc parameter.
	 */
	private String charset = "GB2312";
	private String type="sis";
	private String connect_url = null;
	private static final Logger logger = Logger.getLogger(HttpConnect.class);

	public HttpConnect(boolean out) {
		
	}

	public HttpConnect(String out) {
		
	}

	/**
	 * Returns "OK" on success or "HttpConnect Error" after any exception; the same value is kept
	 * in report for getReport.
	 */
	public String connect(PropertiesUtil pro, String queryStr) {
		this.pro = pro;
		report = "OK";

		StringBuffer StrBuff = new StringBuffer();
		// A null pro or queryStr is left out, so the URL may end up as only the query string,
		// which new URL then rejects and the catch reports.
		if (pro != null)
			StrBuff.append(pro.getPoiURL());
		if (queryStr != null)
			StrBuff.append(queryStr);

		// getOuturl gives null when the key is missing, and calling equals on the literal keeps
		// that case from throwing.
		if (pro != null && "true".equals(pro.getOuturl()))
			logger.info(StrBuff.toString());

		urlString = StrBuff.toString();
		String flagUrl = "1";
		HttpURLConnection connection = null;
		try {
			URL url = new URL(urlString);
			this.connect_url = urlString;
			connection = (HttpURLConnection) url
					.openConnection();
			if (flagUrl.equals("1")) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setDoInput(true);
				method="POST";
				StringBuffer s = new StringBuffer();
				// The body repeats the query string that is already on the URL; a null queryStr is
				// written as the text null.
				s.append(queryStr);
				// Lowercasing makes the default check case-insensitive, so both GB2312 and gb2312
				// skip the enc parameter.
				if (!this.charset.toLowerCase().equals("gb2312")) {
					s.append("&enc=");
					s.append(this.charset);
				}
				// From here connect_url holds the posted body rather than the URL stored a few
				// steps earlier.
				this.connect_url = s.toString();
				byte[] temp;

				// ISO-8859-1 maps each char to one byte and replaces anything outside it with '?',
				// so non-Latin query text arrives intact only if it was already percent-encoded.
				temp = s.toString().getBytes("iso-8859-1");
				OutputStream outputStream = connection.getOutputStream();
				for (int i = 0; i < temp.length; i++)
					outputStream.write(temp[i]);

				outputStream.flush();
			} else if (flagUrl.equals("0")) {
				
				connection.setRequestMethod("GET");
				method="GET";
			}

			StringBuffer postContent = new StringBuffer();
			DataInputStream dis = new DataInputStream(connection
					.getInputStream());

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					dis, this.charset));
			String line = null;
			// readLine strips line terminators, so every line, the last one included, gets a
			// single newline appended.
			while ((line = reader.readLine()) != null) {
				postContent.append(line);
				postContent.append("\n");

			}
			this.xml = postContent.toString();
			reader.close();
		} catch (Exception e) {
			e.printStackTrace(System.out);
			logger.error(e.getMessage());
			report = "HttpConnect Error";
			if (connection != null)
				connection.disconnect();
		}
		return report;
	}

	public String getXml() {
		return xml;
	}

	public String getReport() {
		return report;
	}
	
	public String getMethod(){
		return this.method;
	}
	public String getCharset() {
		return charset;
	}

	public String getUrlString() {
		return urlString;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getType()
	{
		return type;
	}
	public void setType(String type)
	{
		this.type = type;
	}

	public String getConnect_url()
	{
		return connect_url;
	}

	public void setConnect_url(String connect_url)
	{
		this.connect_url = connect_url;
	}
	
}

/*
 * Loads a Properties set once, at construction, and serves URL settings from it. Each getter reads
 * its key again on every call and overwrites the cached field, so a value passed to a matching
 * setter is replaced by the next get.
 */
package com.jalsavex.sosgps.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {

	private String outurl = "";
	private String serviceURL = "";
	private String serviceSpeedURL = "";
	private String poiURL = "";
	private Properties props;

	public String getPoiURL() {
		// Gives null when the PoiURL key is missing or nothing could be loaded.
		this.poiURL = props.getProperty("PoiURL");
		return poiURL;
	}

	public void setPoiURL(String poiURL) {
		this.poiURL = poiURL;
	}

	public String getServiceURL() {
		this.serviceURL = props.getProperty("ServiceURL");
		return serviceURL;
	}

	public void setServiceURL(String serviceURL) {
	}

	public String getServiceSpeedURL() {
		this.serviceSpeedURL = props.getProperty("ServiceSpeedURL");
		return serviceSpeedURL;
	}

	public void setServiceSpeedURL(String serviceSpeedURL) {
		this.serviceSpeedURL = serviceSpeedURL;
	}


	public String getOuturl() {
		this.outurl = props.getProperty("outurl");
		return outurl;
	}

	public void setOuturl(String outurl) {
		this.outurl = outurl;
	}

	public PropertiesUtil(String path) {
		this(path, true);
	}

	/**
	 * isFile chooses between a filesystem path and a classpath resource; any load error, including
	 * a missing resource, is printed and leaves props empty, so every getter then returns null.
	 */
	public PropertiesUtil(String path, boolean isFile) {

		props = new Properties();
		if (path != null) {
			InputStream fis = null;
			try {
				if (isFile) {
					fis = new FileInputStream(path);
				} else {
					fis = getClass().getResourceAsStream(path);
				}

				props.load(fis);
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			} finally {
				try {
					if (fis != null)
						fis.close();
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Reads /webapp.properties from the classpath root; on failure props stays empty.
	 */
	public PropertiesUtil() {
		props = new Properties();
		try {
			InputStream is = getClass().getResourceAsStream(
					"/webapp.properties");
			props.load(is);
			is.close();

		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}


	}

}

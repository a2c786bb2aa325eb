package com.jalsavex.sosgps.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads service URLs from a properties file; each getter rereads the loaded properties, so a value
 * set through a setter is overwritten on the next get.
 */
public class PropertiesUtil {

	private String outurl = "";
	private String serviceURL = "";
	private String ServiceSpeedURL = "";
	private String poiURL = "";
	private Properties dbProps;

	public String getPoiURL() {
		// Returns null when the key is absent.
		this.poiURL = dbProps.getProperty("PoiURL");
		return poiURL;
	}

	public void setPoiURL(String poiURL) {
		this.poiURL = poiURL;
	}

	public String getServiceURL() {
		this.serviceURL = dbProps.getProperty("ServiceURL");
		return serviceURL;
	}

	public void setServiceURL(String serviceURL) {
	}

	public String getServiceSpeedURL() {
		this.ServiceSpeedURL = dbProps.getProperty("ServiceSpeedURL");
		return ServiceSpeedURL;
	}

	public void setServiceSpeedURL(String serviceSpeedURL) {
		ServiceSpeedURL = serviceSpeedURL;
	}


	public String getOuturl() {
		this.outurl = dbProps.getProperty("outurl");
		return outurl;
	}

	public void setOuturl(String outurl) {
		this.outurl = outurl;
	}

	/**
	 * A load failure is only printed, leaving empty properties so every getter returns null.
	 */
	public PropertiesUtil(String path) {

		dbProps = new Properties();
		if (path != null) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(path);
				dbProps.load(fis);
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

	public PropertiesUtil(String path, boolean isFile) {

		dbProps = new Properties();
		if (path != null) {
			InputStream fis = null;
			try {
				if (isFile) {
					fis = new FileInputStream(path);
				} else {
					// With isFile false, path is a classpath resource; a missing resource makes
					// load throw, which is caught here.
					fis = getClass().getResourceAsStream(path);
				}

				dbProps.load(fis);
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
	 * Loads webapp.properties from the classpath root.
	 */
	public PropertiesUtil() {
		dbProps = new Properties();
		try {
			InputStream is = getClass().getResourceAsStream(
					"/webapp.properties");
			dbProps.load(is);
			is.close();

		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}


	}

}

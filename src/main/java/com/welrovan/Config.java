package com.welrovan;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class Config {

	private Properties properties = new Properties();

	/**
	 * Settings that can't be read are printed and left empty, so the launcher still opens.
	 */
	public Config(String url) {
		try (InputStream in = new URL(url).openStream()) {
			properties.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Base URL of the download server, ending in '/'. */
	public String getRepository() {
		return properties.getProperty("repository", "");
	}

	/** The newest launcher's version; this launcher's own when unknown. */
	public String getVersion() {
		return properties.getProperty("version", Constants.VERSION);
	}

}

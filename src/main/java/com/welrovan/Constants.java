package com.welrovan;

import java.io.File;

public class Constants {

	/** This launcher's version, compared with the settings' newest one at start. */
	public static final String VERSION = "1.0";

	/** Where the settings are read from; the system property "launcher.config" replaces it. */
	public static final String CONFIG_URL = System.getProperty("launcher.config", "http://localhost:8000/config.properties");

	/** Holds the downloaded client and its cache. */
	public static final String CACHE_DIR = System.getProperty("user.home") + File.separator + ".welrovan";

}

package com.welrovan.utils;

import java.awt.Desktop;
import java.awt.Font;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class Utils {

	/**
	 * Loads a TrueType font from the jar's resources; null, and the default font, when it can't.
	 */
	public static Font getFont(String file, int style, float size) {
		try (InputStream in = Utils.class.getResourceAsStream("/" + file)) {
			return Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(style, size);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void openWebpage(String url) {
		try {
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file's size in bytes from the server, or -1 when the server or the file can't be had.
	 */
	public static long getSize(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("HEAD");
			return connection.getResponseCode() == 200 ? connection.getContentLengthLong() : -1;
		} catch (Exception e) {
			return -1;
		}
	}

}

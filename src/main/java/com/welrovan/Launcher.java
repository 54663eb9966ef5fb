/*
 * Entry point: reads the settings from the config URL, creates the shared popup, shows the main
 * window, and offers a launcher update when the settings' version differs from this one. Other
 * classes reach the settings and the popup through the getters, which return null until main has
 * run.
 */
package com.welrovan;

import com.welrovan.frame.Frame;
import com.welrovan.frame.popup.PopupFrame;

public class Launcher {

	private static Config config;
	private static PopupFrame popup;

	public static void main(String[] args) {
		config = new Config(Constants.CONFIG_URL);
		popup = new PopupFrame();
		Frame.get().setVisible(true);
		if (!Constants.VERSION.equals(config.getVersion())) {
			popup.showPopup("Update", "A new launcher is available.", "Download it now?", PopupFrame.YES_NO, "launcher_update", "hide_popup_and_close");
		}
	}

	public static PopupFrame getPopup() {
		return popup;
	}

	public static Config getConfig() {
		return config;
	}

}

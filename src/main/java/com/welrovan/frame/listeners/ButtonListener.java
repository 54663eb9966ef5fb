/*
 * Routes each button's action command, lowercased, to a launcher action: updating, launching,
 * closing, minimizing, hiding the shared popup, or cache deletion. Cache deletion takes two steps:
 * the "delete cache" command opens a Yes/No popup whose Yes button sends "delete", and that case
 * deletes the cache and reports the result in the same popup.
 */
package com.welrovan.frame.listeners;

import com.welrovan.ClientUpdater;
import com.welrovan.Constants;
import com.welrovan.Launcher;
import com.welrovan.frame.Frame;
import com.welrovan.frame.popup.PopupFrame;
import com.welrovan.utils.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFrame;

public class ButtonListener implements ActionListener {
	
	@Override
	public void actionPerformed(ActionEvent e) {
        // Lowercasing lets commands match regardless of case, so every switch label below must be
        // written in lowercase.
        String cmd = e.getActionCommand().toLowerCase();
        
		// This is tested with contains before the switch, so any command that includes this phrase
		// ends here and never reaches the switch.
		if (cmd.contains("delete cache")) {
			File directory = new File(Constants.CACHE_DIR);
			if (!directory.exists()) {
				Launcher.getPopup().showPopup("Error", "The game cache does not exist!", PopupFrame.OK, "hide_popup");
				Launcher.getPopup().showFrame();
			} else {
				Launcher.getPopup().showPopup("Confirm deletion", "Are you sure you want to delete the game cache?", PopupFrame.YES_NO, "delete", "hide_popup");
				Launcher.getPopup().showFrame();
			}
			return;
		}

		switch (cmd) {
			case "launcher_update": {
				Utils.openWebpage(Launcher.getConfig().getRepository() + "Rebirth-PS.jar");
				break;
			}
			// ConnectionChecker's popup sends this when the remote size could not be read but the
			// installed game can still launch.
			case "outdated_game": {
				Launcher.getPopup().setVisible(false);
				Frame.get().setVisible(false);
				ClientUpdater.launch();
				break;
			}
			case "delete": {
				// The popup is hidden first, and showPopup then reuses the same window to report
				// whether the deletion worked.
				Launcher.getPopup().setVisible(false);
				boolean success = ClientUpdater.attemptDeleteCache();
				Launcher.getPopup().showPopup(success ? "Info" : "Error", 
						success ? "The game cache has been successfully deleted." : "Unable to delete game cache, make sure the client is not running.", PopupFrame.OK, "hide_popup");
				break;
			}
			case "play": {
				// Disabling the launch button keeps a second click from starting another update
				// while this one runs.
				Frame.get().getLaunch().setEnabled(false);
				ClientUpdater.init();
				break;
			}
			case "close": {
				System.exit(0);
				break;
			}
			case "hide_popup": {
				if (Launcher.getPopup().isVisible())
					Launcher.getPopup().setVisible(false);
				break;
			}
			case "hide_popup_and_close": {
				if (Launcher.getPopup().isVisible())
					Launcher.getPopup().setVisible(false);
				System.exit(0);
				break;
			}
			case "minimize": {
				Frame.get().setState(JFrame.ICONIFIED);
				break;
			}
			default:
				// Commands with no case are only printed.
				System.out.println(cmd);
			
		}
	}

}

/*
 * Before ClientUpdater proceeds, this task checks that a resource's remote size can be read. It
 * makes up to three attempts, each after a five-second wait, and shows the attempt number as
 * progress. If every attempt fails, it offers the outdated game or closes. On success it stores
 * the size in ClientUpdater.remoteSize and calls ClientUpdater.run.
 */
package com.welrovan.frame.threads;

import com.welrovan.ClientUpdater;
import com.welrovan.Launcher;
import com.welrovan.Resource;
import com.welrovan.frame.Frame;
import com.welrovan.frame.popup.PopupFrame;
import com.welrovan.utils.Utils;

public class ConnectionChecker implements Runnable {

	private long newest;
	private int tries;
	private Resource resource;

	public ConnectionChecker(Resource resource) {
		this.resource = resource;
	}

	@Override
	public void run() {
		do {
			try {
				Frame.get().setProgress(0, "Testing connection: " + (tries + 1) + "/" + 3);
				Thread.sleep(5000);
				tries++;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			newest = Utils.getSize(resource.getURL());
		} while (newest == -1 && tries < 3);

		// A size of -1 after the last attempt counts as unreachable. Whether the popup offers the
		// outdated game depends on ClientUpdater.canLaunch.
		if (newest == -1) {
			if (ClientUpdater.canLaunch()) {
				Launcher.getPopup().showPopup("Error", "Unable to update, continue using outdated game?", PopupFrame.YES_NO, "outdated_game", "close");
			} else {
				Launcher.getPopup().showPopup("Error", "Failed to download '" + resource.getName() + "', restart and try again.", PopupFrame.OK, "close");
			}
			return;
		}

		ClientUpdater.remoteSize.put(newest, resource);

		ClientUpdater.run();
	}

}

/*
 * Downloads the client jar into the cache folder when its length differs from the size the server
 * reports, shows download progress on the main window, then hides the window and runs the jar's
 * Main-Class inside this JVM. remoteSize is the state shared with ConnectionChecker, which init
 * starts on a thread of its own, so run has nothing to download until that map holds entries. The
 * map is keyed by size, so two resources of equal size would keep only one entry.
 * attemptDeleteCache empties the same folder that getFile resolves into.
 */
package com.welrovan;

import com.welrovan.frame.Frame;
import com.welrovan.frame.popup.PopupFrame;
import com.welrovan.frame.threads.ConnectionChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class ClientUpdater {

	/** Remote size of each resource, filled by ConnectionChecker. */
	public static Map<Long, Resource> remoteSize = new HashMap<>();

	/**
	 * Returns at once; the check runs on the new thread.
	 */
	public static void init() {
		new Thread(new ConnectionChecker(Resource.CLIENT)).start();
	}

	/**
	 * Downloads each resource whose cached file does not have the remote size, then starts the
	 * client.
	 */
	public static void run() {
		for (Map.Entry<Long, Resource> entry : remoteSize.entrySet()) {
			Resource resource = entry.getValue();
			File file = getFile(resource);
			// A missing file has length 0, so it is downloaded unless the server reports a size of
			// 0.
			if (file.length() == entry.getKey())
				continue;
			// On the first download the cache folder does not exist yet, and FileOutputStream
			// cannot create missing parent folders.
			file.getParentFile().mkdirs();
			try (InputStream in = new URL(resource.getURL()).openStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				long done = 0;
				for (int read; (read = in.read(buffer)) != -1;) {
					out.write(buffer, 0, read);
					done += read;
					// done is a long, so the product cannot overflow for large files; for example,
					// 4096 of 8192 bytes gives 409600 / 8192 = 50.
					int percent = (int) (done * 100 / entry.getKey());
					Frame.get().setProgress(percent, "Downloading " + resource.getName() + ": " + percent + "%");
				}
			} catch (IOException e) {
				e.printStackTrace();
				Launcher.getPopup().showPopup("Error", "Failed to download '" + resource.getName() + "', restart and try again.", PopupFrame.OK, "close");
				// Stops here without launching or trying the other resources; the partial file
				// keeps a length that differs from the remote size, so the next run downloads it
				// again.
				return;
			}
		}
		Frame.get().setVisible(false);
		launch();
	}

	/**
	 * Only checks that the file exists, not that its size is right.
	 */
	public static boolean canLaunch() {
		return getFile(Resource.CLIENT).exists();
	}

	/**
	 * Starts the cached client in this JVM through its manifest's Main-Class.
	 */
	public static void launch() {
		File file = getFile(Resource.CLIENT);
		try (JarFile jar = new JarFile(file)) {
			// A jar with no manifest makes getManifest return null, and the resulting exception is
			// caught and printed below.
			String main = jar.getManifest().getMainAttributes().getValue("Main-Class");
			// With no parent given, the loader delegates to the system class loader first, so
			// classes on the launcher's own classpath win over copies inside the jar.
			URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() });
			// The client's main runs on the calling thread, so launch and run return only after it
			// does.
			loader.loadClass(main).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the cache folder with all it holds, links not followed, and tells whether it is gone.
	 */
	public static boolean attemptDeleteCache() {
		try (Stream<Path> paths = Files.walk(Paths.get(Constants.CACHE_DIR))) {
			// Reverse order puts children before their folder, for example sub/file, then sub,
			// then the cache folder, so each folder is already empty when its delete is tried.
			paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// When the folder was never there, walk throws and this still returns true.
		return !new File(Constants.CACHE_DIR).exists();
	}

	private static File getFile(Resource resource) {
		return new File(Constants.CACHE_DIR, resource.getName());
	}

}

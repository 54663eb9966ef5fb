/*
 * Serves a temporary folder over a local HTTP server, points the launcher's config URL at it and
 * starts the launcher once before the tests. Each test then drives the shared window, popup and
 * ButtonListener, or runs ConnectionChecker directly. It checks the popups' texts and commands,
 * the cache folder in the user's home, and whether the served client's main ran. Each test first
 * sets its own cache state, so none of them rely on the order they run in.
 */
package com.welrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.welrovan.frame.Frame;
import com.welrovan.frame.listeners.ButtonListener;
import com.welrovan.frame.popup.PopupFrame;
import com.welrovan.frame.threads.ConnectionChecker;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

public class LauncherTest {

	/** The served client jar's Main-Class. */
	public static class Client {
		/**
		 * Counted once, when the launched client's main runs.
		 */
		static CountDownLatch started = new CountDownLatch(1);

		public static void main(String[] args) {
			started.countDown();
		}
	}

	/** Presses Ok on the failed download's popup; run in a JVM of its own, which it must end. */
	public static void main(String[] args) {
		// Called in a child JVM; Ok carries the command "close", and the test fails unless this
		// JVM ends within 20 seconds.
		PopupFrame popup = new PopupFrame();
		popup.showPopup("Error", "", PopupFrame.OK, "close");
		popup.getOk().doClick();
	}

	private static File served;
	private static File cache;

	@BeforeClass
	public static void serve() throws Exception {
		served = Files.createTempDirectory("served").toFile();
		// Port 0 picks a free port, and a backlog of 0 uses the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A request for /client.jar maps to client.jar in the served folder.
			File file = new File(served, exchange.getRequestURI().getPath());
			if (!file.isFile()) {
				// A length of -1 sends the reply with no body.
				exchange.sendResponseHeaders(404, -1);
			} else if (exchange.getRequestMethod().equals("HEAD")) {
				// This server drops a HEAD reply's length unless it is set as a header.
				exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
				exchange.sendResponseHeaders(200, -1);
			} else {
				exchange.sendResponseHeaders(200, file.length());
				exchange.getResponseBody().write(Files.readAllBytes(file.toPath()));
			}
			exchange.close();
		});
		server.start();
		// Ends in '/', so a resource name can be appended directly to form its URL.
		String repository = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// A version other than the launcher's own, so the start asks for an update.
		Files.write(new File(served, "config.properties").toPath(), ("repository=" + repository + "\nversion=0\n").getBytes());
		// This must be set before Constants is first used on the next line, because CONFIG_URL is
		// read only once, when that class is initialised.
		System.setProperty("launcher.config", repository + "config.properties");
		cache = new File(Constants.CACHE_DIR);
		// Sets the launcher's config and popup before any test uses them.
		Launcher.main(new String[0]);
	}

	private static String popupText() {
		StringBuilder text = new StringBuilder();
		for (Component component : Launcher.getPopup().getContentPane().getComponents())
			if (component instanceof JLabel)
				text.append(((JLabel) component).getText()).append('\n');
		return text.toString();
	}

	private static void writeClient(File file) throws Exception {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Client.class.getName());
		file.getParentFile().mkdirs();
		// The jar holds only a manifest; loading Main-Class falls through to the parent loader,
		// which finds Client on the test classpath, so the client counts down the same latch that
		// the test awaits.
		new JarOutputStream(new FileOutputStream(file), manifest).close();
	}

	@Test
	public void startOpensWindowAndOffersLauncherUpdate() {
		// This replaces the config and popup with new ones, while Frame.get keeps returning the
		// same window.
		Launcher.main(new String[0]);
		PopupFrame popup = Launcher.getPopup();
		assertTrue(Frame.get().isVisible() && popup.isVisible());
		assertEquals("launcher_update", popup.getYes().getActionCommand());
		assertEquals("hide_popup_and_close", popup.getNo().getActionCommand());
	}

	@Test
	public void playDownloadsAndStartsClient() throws Exception {
		ClientUpdater.attemptDeleteCache();
		File jar = new File(served, "client.jar");
		writeClient(jar);
		Frame.get().getLaunch().doClick();
		// Waits up to 30 seconds for the download and launch.
		assertTrue(Client.started.await(30, TimeUnit.SECONDS));
		// Equal lengths show that the whole served jar was copied.
		assertEquals(jar.length(), new File(cache, "client.jar").length());
		assertFalse(Frame.get().isVisible());
	}

	@Test
	public void unreachableServerOffersCachedClientOnly() throws Exception {
		// With the jar gone, the server answers 404 for it.
		new File(served, "client.jar").delete();
		ClientUpdater.attemptDeleteCache();
		// Run on this thread, so the popup is already set up when it returns.
		new ConnectionChecker(Resource.CLIENT).run();
		assertFalse(Launcher.getPopup().getYes().isVisible());
		assertEquals("close", Launcher.getPopup().getOk().getActionCommand());
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), getClass().getName()).inheritIO().start();
		// destroy ends the child if it is still running, and the assertion then fails.
		boolean exited = child.waitFor(20, TimeUnit.SECONDS);
		child.destroy();
		assertTrue(exited);

		// Once a client is cached, the same failed check offers that client instead.
		writeClient(new File(cache, "client.jar"));
		new ConnectionChecker(Resource.CLIENT).run();
		assertEquals("outdated_game", Launcher.getPopup().getYes().getActionCommand());
		assertEquals("close", Launcher.getPopup().getNo().getActionCommand());
	}

	@Test
	public void deleteCacheConfirmsThenDeletesAll() throws Exception {
		ButtonListener listener = new ButtonListener();
		ActionEvent deleteCache = new ActionEvent(this, 0, "Delete cache");
		ClientUpdater.attemptDeleteCache();
		// With no cache folder, the listener reports that there is nothing to delete.
		listener.actionPerformed(deleteCache);
		assertTrue(popupText().contains("The game cache does not exist!"));

		// A file inside a subfolder checks that deletion reaches nested folders.
		File nested = new File(cache, "sub/file");
		nested.getParentFile().mkdirs();
		nested.createNewFile();
		listener.actionPerformed(deleteCache);
		// Answering No must leave the cache untouched.
		Launcher.getPopup().getNo().doClick();
		assertTrue(nested.exists());

		listener.actionPerformed(deleteCache);
		Launcher.getPopup().getYes().doClick();
		assertFalse(cache.exists());
		assertTrue(popupText().contains("successfully deleted"));
	}

}

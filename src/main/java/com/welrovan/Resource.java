package com.welrovan;

/**
 * What the launcher downloads from the server into the cache folder.
 */
public enum Resource {

	CLIENT("client.jar");

	private final String name;

	Resource(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getURL() {
		return Launcher.getConfig().getRepository() + name;
	}

}

package de.dytanic.cloudnet.bridge;

/** Stand-in of the cloud bridge: this server's group is the system property cloudnet.group (default Game-1). */
public class CloudServer {
	private static final CloudServer instance = new CloudServer();

	public static CloudServer getInstance() {
		return instance;
	}

	public Group getGroupData() {
		return new Group();
	}

	public static class Group {
		public String getName() {
			return System.getProperty("cloudnet.group", "Game-1");
		}
	}
}

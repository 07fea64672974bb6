/*
 * Returns a new JSONClient on each call; nothing is cached.
 */
package net.cyvivo.busgijon.ws;

public class ClientFactory {
	
	public static Client getClient() {
		return new JSONClient();
	}

}

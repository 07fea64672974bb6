/*
 * Implements Client by casting the callWS result for "Posiciones" to a string array and turning
 * each string into a Position with only its bus set.
 */
package net.cyvivo.busgijon.ws;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.cyvivo.busgijon.model.Position;

public class SOAPClient implements Client {
	private static final String WS = "http://docs.gijon.es/sw/busgijon.asmx";
	private static final String TAG = SOAPClient.class.getName();

	@Override
	public List<Position> getPostions() {
		String[] result = (String[]) callWS("Posiciones");
		List<Position> positions = new ArrayList<Position>();

		for(String item : result) {
			Position pos = new Position();
			pos.setBus(item);
			positions.add(pos);
		}

		return positions;
	}	
	
	private Object callWS(String method) {
		Log.d(TAG, "Calling '" + method + "' method of the Web Service " + WS);
		return null;
	}
	
}

/*
 * Fetches every bus position with one HTTP GET to a JSON endpoint and turns the reply into
 * Position objects. callWS sends the request with a custom user agent and accepts gzip, unzips the
 * body when the response says it is gzipped, and falls back to an empty JSONObject on any failure.
 * getPostions then reads posiciones.posicion and skips entries that fail to parse, so callers get
 * a possibly empty list rather than an exception.
 */
package net.cyvivo.busgijon.ws;

import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import net.cyvivo.busgijon.helpers.StringHelper;
import net.cyvivo.busgijon.model.Position;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONClient implements Client {
	private static final String USER_AGENT = "BusGijonAndroid/0.2";
	/**
	 * The busgijon.ws system property can override the endpoint; it is read once at class load, so
	 * setting it later has no effect.
	 */
	private static final String WS = System.getProperty("busgijon.ws", "http://datos.gijon.es/doc/transporte/busgijontr.json");
	private static final String TAG = JSONClient.class.getName();
	
	public JSONClient() {
		Log.d(TAG, "Instanciated " + JSONClient.class.getName());
	}
	
	@Override
	public List<Position> getPostions() {
		Log.d(TAG, "Requesting positions from the Web Service " + WS);
		List<Position> positions = new ArrayList<Position>();
		JSONObject object = callWS();
		try {
			// With the empty fallback object this throws at posiciones, the error is logged, and
			// an empty list is returned.
			JSONArray pos = object.getJSONObject("posiciones").getJSONArray("posicion");
			for(int i=0;i<pos.length();i++) {
				try {
					positions.add(new Position(pos.getJSONObject(i)));
				} catch(JSONException e) {
					Log.e(TAG, "Error adding position #" + i + ": " + e.getMessage(), e);
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, "Error parsing JSON response: " + e.getMessage(), e);
		}
		return positions;
	}
	
	private JSONObject callWS() {
		HttpClient httpclient = new DefaultHttpClient();
		// Set user-agent
		httpclient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, USER_AGENT);
		HttpUriRequest httpget = new HttpGet(WS);
		
		// Enable GZIP encoding
		httpget.addHeader("Accept-Encoding", "gzip");
		
		try {
			HttpResponse response = httpclient.execute(httpget);
					
			Log.d(TAG, "Response status: " + response.getStatusLine().toString());
			
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				// Starts as "{}" so that a failed read still parses into an empty object.
				String result = "{}";
				try {
					InputStream is = entity.getContent();
					Header contentEncoding = response.getFirstHeader("Content-Encoding");
					// The stream is wrapped only when the server actually gzipped the body,
					// because Accept-Encoding permits gzip but doesn't force it.
					if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					  is = new GZIPInputStream(is);
					}
					
					result = StringHelper.stream2string(is);
				} catch(Exception e) {
					Log.e(TAG, "Error retrieving data: " + e.getMessage(), e);
				}
				
				try {
					return new JSONObject(result);
				} catch(JSONException e) {
					Log.e(TAG, "Error parsing JSON: " + e.getMessage(), e);
					return new JSONObject();
				}
				
			}
		} catch(Exception e) {
			Log.e(TAG, "Error calling Web Service: " + e.getMessage(), e);
		}		
		
		return new JSONObject();
	}

}

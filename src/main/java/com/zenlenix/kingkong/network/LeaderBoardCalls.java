package com.zenlenix.kingkong.network;

import com.zenlenix.kingkong.constants.AMConstants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Calls to the score server at AMConstants.SERVER_URL. Each is an HTTP GET that returns the
 * response body, or null when the server can't be reached or does not answer 200. The answers
 * are read by LeadersXMLParser and UserXMLParser.
 */
public class LeaderBoardCalls {

	/**
	 * The asking player's own entry: <score><user imei=".." position=".." name=".." score=".."/></score>,
	 * or <score/> when the server has none for the device.
	 */
	public static String getUserScore(String imei) {
		return get("userscore", imei, "");
	}

	/**
	 * One page of players, page 0 first: <users more="true|false"><user .../>...</users>.
	 */
	public static String getUsersList(String imei, int pageNo) {
		return get("users", imei, "&page=" + pageNo);
	}

	/**
	 * The promoted game: <promotion image="http://.." package=".."/>.
	 */
	public static String getPromotion(String imei) {
		return get("promotion", imei, "");
	}

	private static String get(String call, String imei, String params) {
		try {
			URL url = new URL(AMConstants.SERVER_URL + call + "?imei=" + URLEncoder.encode(imei, "UTF-8") + params);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;

			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1)
				out.write(buffer, 0, read);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}

// Stand-in for the game's account and order server (not rebuilt here), behind CheckLogin and
// StartPay: a JDK HttpServer on loopback, at the port of ServerUrl in src/main/AndroidManifest.xml.
package com.dalviren.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;

import org.json.JSONObject;

public class ChyoServer
{
	static HttpServer server;
	static int orders;

	public static synchronized void Start() throws IOException
	{
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 28917), 0);
		server.createContext("/", exchange -> {
			String answer = null;
			try
			{
				JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
				answer = exchange.getRequestURI().getPath().equals("/login") ? Login(request) : Order(request);
			}
			catch (Exception e)
			{
			}
			exchange.sendResponseHeaders(answer == null ? 403 : 200, answer == null ? -1 : 0);
			exchange.getResponseBody().write(answer == null ? new byte[0] : answer.getBytes("UTF-8"));
			exchange.close();
		});
		server.start();
	}

	/** A channel login that carries a token gets the channel's account for its uid. */
	static String Login(JSONObject request) throws Exception
	{
		JSONObject login = request.getJSONObject("login");
		String uid = login.getString("uid");
		return login.optString("token").isEmpty() ? null
				: new JSONObject().put("account", request.getString("channel") + "_" + uid).put("uid", uid).toString();
	}

	/** An order that names an account gets a new order ID. */
	static synchronized String Order(JSONObject request) throws Exception
	{
		String account = request.optString("chyoAccount");
		return account.isEmpty() ? null
				: new JSONObject().put("chyoOrder", "CHYO" + ++orders + "-" + account).toString();
	}
}

package com.example.server;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

/**
 * Discover-side answers of the server replacement: the picture-and-text detail of a content
 * (301106) from seed/discover.json, whose pictures the image fallback serves, and the update file
 * that StartMessages' release names in its down_url (/download/picc-club-<soft_ver>.apk).
 */
public class DiscoverMessages {
	/** HTML detail by content_id. */
	public final JSONObject contents;

	DiscoverMessages(GatewayServer server) {
		try {
			contents = new JSONObject(GatewayServer.seed("discover").getJSONObject("contents").toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.addPart(this);
		server.register("301106", this::contentDetail);
		server.registerPath(".apk", (method, uri, body) -> updateFile(server, uri));
	}

	private JSONObject contentDetail(JSONObject request) throws Exception {
		String detail = contents.optString(request.optString("content_id"), null);
		if (detail == null) {
			return GatewayServer.error("01", "该内容不存在");
		}
		return new JSONObject().put("content_detail", detail);
	}

	/** The published release as a package: its release data and a code part of some kilobytes. */
	private byte[] updateFile(GatewayServer server, URI uri) throws Exception {
		JSONObject release = server.part(StartMessages.class).release;
		if (release == null || !uri.getPath().endsWith("/download/picc-club-" + release.optString("soft_ver") + ".apk")) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.setLevel(Deflater.NO_COMPRESSION);
			zip.putNextEntry(new ZipEntry("assets/release.json"));
			zip.write(release.toString().getBytes("UTF-8"));
			zip.putNextEntry(new ZipEntry("classes.dex"));
			zip.write(new byte[16 * 1024]);
		}
		return out.toByteArray();
	}
}

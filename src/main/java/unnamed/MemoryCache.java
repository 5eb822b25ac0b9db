package unnamed;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Decoded bitmaps by url. Once their bytes pass a quarter of the heap, the least recently used go
 * first.
 */
public class MemoryCache {

	private final Map cache = new LinkedHashMap(16, 0.75f, true);
	private final long limit = Runtime.getRuntime().maxMemory() / 4;
	private long size = 0;

	public synchronized Bitmap get(String url) {
		return (Bitmap) cache.get(url);
	}

	public synchronized void put(String url, Bitmap bitmap) {
		Bitmap old = (Bitmap) cache.put(url, bitmap);
		if (old != null)
			size -= old.getByteCount();
		size += bitmap.getByteCount();
		Iterator it = cache.values().iterator();
		while (size > limit && it.hasNext()) {
			size -= ((Bitmap) it.next()).getByteCount();
			it.remove();
		}
	}
}

/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api): no registry serves it as a jar.
 * Only the members the app calls.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int code, String alias, Set tags);
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A shared preference store.
 */
public class PrefsStore {
    private Context context;
    private SharedPreferences preferences;

    public PrefsStore(String storeName, Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
    
    /**
     * Saves String(s) to the shared preference.
     * @param args alternating keys and values
     */
    public void putStrings(String... args) {
        SharedPreferences.Editor editor = preferences.edit();
        // args must come in pairs. An odd count throws ArrayIndexOutOfBoundsException at the last
        // key.
        for (int i=0; i < args.length; i=i+2) { // iterate over key-value pairs
            editor.putString(args[i], args[i+1]);
        }
        // commit writes synchronously before returning.
        editor.commit();
    }
}

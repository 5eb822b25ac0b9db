package unnamed;

/**
 * Callbacks for the play, pause and stop transitions of playback.
 */
public interface PlaybackListener {
	void onPlay();
	void onPause();
	void onStop();
}

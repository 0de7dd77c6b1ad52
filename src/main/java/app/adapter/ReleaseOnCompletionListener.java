/*
 * Cleans up after a word's audio finishes. Mode 0 treats the adapter as a WordListAdapter and
 * clears its showTargetLanguage flag; any other mode treats it as a ScoreImageAdapter and clears
 * isPlaying. In both cases the adapter's player is released and the idle audio background is put
 * back on the stored view.
 */
package app.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;

import com.seltavik.ld.lang.russian.R;

import app.ui.DrawableUtils;

public final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final BaseAdapter adapter;
    public final View view;
    
    
	public ReleaseOnCompletionListener(BaseAdapter adapter,View view, int mode) {
		this.mode=mode;
		this.adapter=adapter;
		this.view=view;
	}
	
	@Override
	public void onCompletion(MediaPlayer arg0) {
		switch(mode) {
		case 0:
			MediaPlayer player =(MediaPlayer)((WordListAdapter)adapter).mediaPlayer;
			player.release();
			((WordListAdapter)adapter).showTargetLanguage=false;
			view.setBackground(DrawableUtils.getDrawable(((WordListAdapter)adapter).context, 
					R.drawable.game_answr_audio));
			break;
		default:
			((ScoreImageAdapter)adapter).mediaPlayer.release();
			((ScoreImageAdapter)adapter).isPlaying=false;
			view.setBackground(DrawableUtils.getDrawable(((ScoreImageAdapter)adapter).context, 
					R.drawable.game_answr_audio));
			break;
		}
	}
}

package interfaces;

import android.media.MediaPlayer;
import android.widget.ImageView;

/** What a word list (WordsAdapter) asks of the screen that shows it: favourites or the words of a category. */
public interface SnackbarHelper {

    /** 0 for a list the user made or for the favourites, else the list is a ready-made one */
    int size();

    void show(String message, boolean addTopAlign);

    void setTurboPlayVisibility();

    void askInputToUserAudio(ImageView micIcon, String text);

    void cancelListener();

    void registerMediaPlayer(MediaPlayer mediaPlayer);

    void removeWord(int wordId);
}

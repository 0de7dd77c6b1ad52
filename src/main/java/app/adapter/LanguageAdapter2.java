/*
 * A ListView adapter over Category objects. Each row shows the category name, a word-count badge,
 * an image decoded from a file path and an arrow that turns green for the selected row. The
 * selection lives in selectedPosition, which is set from outside. While it is -1, row 0 is drawn
 * highlighted only when both constructor flags are true. The title typeface depends on the static
 * ResourceHelper premium flag and language id.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;

import app.common.ResourceHelper;
import app.model.Category;
import app.ui.DrawableUtils;

public final class LanguageAdapter2 extends BaseAdapter {
    public final Context context;
    public final ActionBarHomeActivity activity;
    /**
     * A raw list whose elements are cast to Category on every access, so any other element type
     * throws in getView or getItemId.
     */
    public final ArrayList items;
    public final LayoutInflater inflater;
    public boolean highlightFirst = false;
    public boolean highlightEnabled = false;
    /**
     * Holds -1 until a caller assigns a row; any value that is not a valid position highlights
     * nothing.
     */
    public int selectedPosition = -1;// no selection


    /**
     * fl sets highlightEnabled and fl_firstLanguage sets highlightFirst.
     */
    public LanguageAdapter2(ArrayList items,
                            Context context, boolean fl, boolean fl_firstLanguage) {

        this.items = items;
        this.highlightFirst = fl_firstLanguage;
        this.highlightEnabled = fl;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        activity = new ActionBarHomeActivity();

    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {

        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The row id is the category's own id, not its position.
        return ((Category) this.items.get(position)).id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Category category = (Category) this.items.get(position);

        // A recycled row is reused as it is, so every view below is set again on each call to
        // replace the previous category's content.
        if (convertView == null) {
            convertView = this.inflater.inflate(
                    R.layout.list_item_language, null);
        }

        ImageView img_arrow = convertView.findViewById(
                R.id.iv_arrow);
        ImageView img_logo = convertView.findViewById(
                R.id.iv_image);
        TextView tv_title = convertView.findViewById(
                R.id.tv_name);
        TextView tv_number = convertView.findViewById(
                R.id.tv_number);
        // Both parities get list_bg_white_black, so rows do not alternate in colour.
        int y = position % 2;
        if (y == 0) {
            convertView.setBackgroundResource(
                    R.color.list_bg_white_black);
        } else {
            convertView.setBackgroundResource(
                    R.color.list_bg_white_black);
        }


        // Example: selectedPosition 3 makes only row 3 green; with -1 and both flags true, row 0
        // is green; with -1 and either flag false, no row is.
        if (position == selectedPosition || (position == 0
                && selectedPosition == -1 && this.highlightEnabled && this.highlightFirst)) {
            img_arrow.setImageDrawable(
                    DrawableUtils.getDrawable(this.context, R.drawable.arrow_green));
        } else {
            img_arrow.setImageDrawable(
                    DrawableUtils.getDrawable(this.context, R.drawable.arrow_white));
        }
        String strLangName = category.name;
        // The typeface changes only while isPremiumFlag is set: languageId 45 and 37 load the
        // fonts named by TTF_Punjabi and TTF_Oriya, other ids use the default. Without the flag, a
        // recycled row keeps the typeface it had.
        if (ResourceHelper.isPremiumFlag) {
            if (ResourceHelper.languageId
                    == 45) {
                Typeface typefaceForPunjabi = Typeface
                        .createFromAsset(this.context.getAssets(),
                                this.context
                                        .getString(R.string.TTF_Punjabi));
                tv_title
                        .setTypeface(typefaceForPunjabi);
            } else if (ResourceHelper.languageId == 37) {
                Typeface typefaceForOriya = Typeface
                        .createFromAsset(this.context.getAssets(),
                                this.context
                                        .getString(R.string.TTF_Oriya));
                tv_title
                        .setTypeface(typefaceForOriya);
            } else {
                tv_title.setTypeface(Typeface.DEFAULT);
            }

        }

        tv_title.setText(ResourceHelper.capitalizeFirstLetter(strLangName));
        tv_number.setBackgroundResource(R.drawable.roundedbutton);
        // Appending "" turns the int into text; setText with a bare int would be taken as a string
        // resource id.
        tv_number.setText(category.wordCount + "");
        tv_number.setGravity(Gravity.CENTER);
        // The image is decoded from disk on every getView call; decodeFile returns null for a path
        // it cannot decode, which leaves the image empty.
        Bitmap bmp = BitmapFactory.decodeFile(category.imagePath);
        img_logo.setImageBitmap(bmp);
        return convertView;
    }
}

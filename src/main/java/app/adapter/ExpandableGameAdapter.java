/*
 * Feeds an ExpandableListView with exactly one group, whose header shows groupLabel and whose
 * children are every entry of childLabels. getGroupView capitalizes groupLabel into selectedType
 * and compares it with the capitalized values stored in labels under lblText, lblImage and
 * lblAudio to pick the header icon and colours. getChildView reads the same selectedType to pick a
 * highlight drawable for each child's text. Only getGroupView assigns selectedType, so the header
 * must be bound before any child, or the equals calls in getChildView run on null.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.seltavik.ld.lang.russian.R;

import java.util.HashMap;

import app.common.ResourceHelper;
import androidx.core.content.ContextCompat;
import app.ui.DrawableUtils;
import logging.LogUtils;

public final class ExpandableGameAdapter extends BaseExpandableListAdapter {
    public final String[]  childLabels;
    public final Context   context;
    /**
     * Map whose values under lblText, lblImage and lblAudio name the three game types; each value
     * is capitalized before it is compared with selectedType.
     */
    public final HashMap   labels;
    public final String	   groupLabel;
    public final LayoutInflater headerInflater;
    public final LayoutInflater childInflater;
	public String          selectedType;
    
    public ExpandableGameAdapter(final FragmentActivity context, final String groupLabel, final String[] childLabels, final HashMap labels) {
        this.context = context;
        this.groupLabel = groupLabel;
        this.childLabels = childLabels;
        this.labels = labels;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so both inflaters
        // come from the same system service.
        this.headerInflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.childInflater = (LayoutInflater)context.getSystemService("layout_inflater");
        new HashMap<>();
    }
    
    /**
     * groupPosition is ignored because getGroupCount always reports a single group.
     */
    public final Object getChild(final int groupPosition, final int childPosition) {
        return this.childLabels[childPosition];
    }
    
    public final long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }
    
    public final View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
        final String s = this.childLabels[childPosition];
        LogUtils.log(" childposition :", groupPosition, System.out);
        if (convertView == null) {
            convertView = this.childInflater.inflate(R.layout.game_elv_child, null);
        }
        final TextView textView = (TextView)convertView.findViewById(R.id.tv_game_name);
        ((RelativeLayout)convertView.findViewById(R.id.rl_elv_child)).setBackgroundResource(R.drawable.white_boarder);
        int background;
        // Rows alternate colours by parity: child 0 gets listcolor1, child 1 gets listcolor2, and
        // child 2 gets listcolor1 again.
        if (childPosition % 2 == 1) {
            background = R.color.listcolor2;
        }
        else {
            background = R.color.listcolor1;
        }
        // The stripe colour goes on the whole row, while the type highlight below goes only on the
        // text view, so both show together.
        convertView.setBackgroundResource(background);
        textView.setText(ResourceHelper.capitalizeFirstLetter(s));
    // Highlight the item according to the game type of the group
    if (this.selectedType.equals(ResourceHelper.capitalizeFirstLetter((String)this.labels.get("lblText")))) {
        background = R.drawable.highlight_selected_text_item_game;
    }
    else if (this.selectedType.equals(ResourceHelper.capitalizeFirstLetter((String)this.labels.get("lblImage")))) {
        background = R.drawable.highlight_selected_image_item_game;
    }
    else if (this.selectedType.equals(ResourceHelper.capitalizeFirstLetter((String)this.labels.get("lblAudio")))) {
        background = R.drawable.highlight_selected_audio_item_game;
    }
    else {
        // A group type that matches none of the three labels keeps the stripe and sets no text
        // highlight.
        return convertView;
    }
        textView.setBackgroundResource(background);
    return convertView;
    }
    
    public final int getChildrenCount(final int groupPosition) {
        return this.childLabels.length;
    }
    
    public final Object getGroup(final int groupPosition) {
        return this.groupLabel;
    }
    
    public final int getGroupCount() {
        // There is a single group, so getGroup returns groupLabel for any position.
        return 1;
    }
    
    public final long getGroupId(final int groupPosition) {
        return groupPosition;
    }
    
    public final View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        this.selectedType = ResourceHelper.capitalizeFirstLetter(this.groupLabel);
        if (convertView == null) {
            convertView = this.headerInflater.inflate(R.layout.game_elv_header, null);
        }
        ((ExpandableListView)parent).expandGroup(0);
        final RelativeLayout relativeLayout = (RelativeLayout)convertView.findViewById(R.id.rl_elv_header);
        final TextView textView = (TextView)convertView.findViewById(R.id.tv_name);
        final ImageView imageView = (ImageView)convertView.findViewById(R.id.header_image);
        textView.setText(this.selectedType);
    // The text type only sets the icon and leaves the header layout's own background unchanged.
    if (this.selectedType.equals(ResourceHelper.capitalizeFirstLetter((String)this.labels.get("lblText")))) {
        imageView.setBackground(DrawableUtils.getDrawable(this.context, R.drawable.text));
    }
    else {
        int bg;
        if (this.selectedType.equals(ResourceHelper.capitalizeFirstLetter((String)this.labels.get("lblImage")))) {
            // This colour is later replaced when setBackgroundResource installs the
            // image_game_header drawable below.
            relativeLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.image_game));
            imageView.setBackground(DrawableUtils.getDrawable(this.context, R.drawable.image));
            bg = R.drawable.image_game_header;
        }
        else if (this.selectedType.equals(ResourceHelper.capitalizeFirstLetter((String)this.labels.get("lblAudio")))) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.audio_game));
            imageView.setBackground(DrawableUtils.getDrawable(this.context, R.drawable.audio));
            bg = R.drawable.audio_game_header;
        }
        else {
            // Unmatched types return with only the label text shown, with no icon and no
            // background change.
            return convertView;
        }
        relativeLayout.setBackgroundResource(bg);
    }
        
    return convertView;
    }
    
    public final boolean hasStableIds() {
        return false;
    }
    
    public final boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }
}

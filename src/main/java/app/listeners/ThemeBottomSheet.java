/*
 * Shows a bottom sheet for picking the app theme. It reads the current mode from the shared
 * preferences file, mirrors it into the SYSTEMDEFAULT string, pre-checks the matching radio button
 * and sets the localized labels. Each of the three buttons gets a ThemeClickListener sharing the
 * same editor and preferences, told apart by index 0 (system default), 1 (light) and 2 (dark).
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.HashMap;

public class ThemeBottomSheet extends BottomSheetDialogFragment {
    public ActionBarHomeActivity activity;
    public HashMap labels;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_display_theme_layout, container, false);
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        activity = new ActionBarHomeActivity();
        // Labels come from the static ActionBarHomeActivity.loadSettingsMap, not from the instance
        // created just above, and a key missing from the map yields null text.
        labels = ActionBarHomeActivity.loadSettingsMap();
        RadioGroup radioGroup = view.findViewById(R.id.theme_radio_group);
        AppCompatRadioButton systemDefault = view.findViewById(R.id.theme_system_default);
        AppCompatRadioButton light = view.findViewById(R.id.theme_light);
        AppCompatRadioButton dark = view.findViewById(R.id.theme_dark);
        TextView setTheme = view.findViewById(R.id.set_the_theme);

        systemDefault.setText((CharSequence) labels.get("lblSystemDefault"));
        light.setText((CharSequence) labels.get("lblLight"));
        dark.setText((CharSequence) labels.get("lblDark"));

        setTheme.setText((CharSequence) labels.get("lblThemeTitle"));


        // Store the current theme mode and pre-select its radio button
        if (sharedPreferences.getBoolean("is_theme_system_default", true)) {
            editor.putString("SYSTEMDEFAULT", "SYSTEMDEFAULT");
            editor.apply();
            systemDefault.setChecked(true);
        } else if (sharedPreferences.getBoolean("is_dark_mode_enabled", false)) {
            editor.putString("SYSTEMDEFAULT", "DARKMODE");
            editor.apply();
            dark.setChecked(true);
        } else {
            editor.putString("SYSTEMDEFAULT", "LIGHTMODE");
            editor.apply();
            light.setChecked(true);
        }

        // ThemeRadioListener watches checked changes on the group, while the per-button listeners
        // below handle the clicks themselves.
        radioGroup.setOnCheckedChangeListener(new ThemeRadioListener());
        systemDefault.setOnClickListener(new ThemeClickListener(this, editor, sharedPreferences, 0));
        light.setOnClickListener(new ThemeClickListener(this, editor, sharedPreferences, 1));
        dark.setOnClickListener(new ThemeClickListener(this, editor, sharedPreferences, 2));

        return view;
    }
}

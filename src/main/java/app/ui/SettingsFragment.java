/*
 * Settings screen that shows and edits values stored through Settings2. It covers text scale (a
 * seek bar plus minus and plus buttons), language and font pickers, the dark theme and three more
 * switches. Each control's listener is a separate class that receives this fragment or its switch.
 * The public update methods redraw labels from the stored values. restartWithTheme applies a
 * theme, finishes the hosting activity and starts AboutActivity again without animation.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.billing.LocaleItem;
import app.settings.AppConfig;
import app.settings.Settings2;
import app.util.PathUtils;
import app.widget.CheckedListener;

import ru.ixmelin.obraztsov_develop.codesamples.AboutActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public class SettingsFragment extends androidx.fragment.app.Fragment {
    public int pinchBaseDistance = 200;
    public Button localButton;
    public boolean pendingChange = false;
    public Button fontButton;
    public TextView fontSizeLabel;
    public SwitchCompat darkSwitch;
    public SeekBar fontSizeSeekBar;

    
    
    // Builds the settings view and wires up its controls.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_setting, viewGroup, false);
        this.fontSizeLabel = (TextView) view.findViewById(R.id.font_size_label);
        updateFontSizeLabel();
        this.fontSizeSeekBar = (SeekBar) view.findViewById(R.id.seek_bar_zoom);
        // The seek bar runs from 0 to 270 and maps to text scale 30 to 300 with an offset of 30,
        // so scale 100 sits at progress 70.
        this.fontSizeSeekBar.setMax(300 - 30);
        this.fontSizeSeekBar.setProgress(Settings2.getTextScale() - 30);
        this.fontSizeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        ImageButton minus = (ImageButton) view.findViewById(R.id.minus_button);
        ImageButton plus = (ImageButton) view.findViewById(R.id.plus_button);
        // One RepeatTouchListener instance is shared by both buttons, and it also receives the
        // plus button.
        RepeatTouchListener listener = new RepeatTouchListener(this, plus);
        minus.setOnTouchListener(listener);
        plus.setOnTouchListener(listener);
        if (Settings2.isDarkThemeEnabled()) {
            minus.setImageResource(R.drawable.minus_dark);
            plus.setImageResource(R.drawable.plus_dark);
        }
        this.localButton = (Button) view.findViewById(R.id.select_local_button);
        updateLocalButton();        
        // The same listener class serves both picker buttons; the second argument is 0 for the
        // language button and 1 for the font button.
        this.localButton.setOnClickListener(new SettingsNavigationListener(this, 0));
        this.fontButton = (Button) view.findViewById(R.id.select_font_button);
        updateFontButton();        
        this.fontButton.setOnClickListener(new SettingsNavigationListener(this, 1));
        Button updateBtn = (Button) view.findViewById(R.id.update_button);
        updateBtn.setAllCaps(false);
        updateBtn.setOnClickListener(new ActionClickListener(2));

        this.darkSwitch = (SwitchCompat) view.findViewById(R.id.dark_switch);
        this.darkSwitch.setChecked(Settings2.isDarkThemeEnabled());
        this.darkSwitch.setOnCheckedChangeListener(new CheckedListener(this, 2));

        SwitchCompat showLineSwitch = (SwitchCompat) view.findViewById(R.id.show_line_numbers_switch);
        showLineSwitch.setChecked(Settings2.isShowLineNumbers());
        showLineSwitch.setOnCheckedChangeListener(new SettingSwitchListener(showLineSwitch, 0));

        SwitchCompat showLastTopicIdSwitch = (SwitchCompat) view.findViewById(R.id.last_id_topic_switch);
        // The switch shows on when a lastIdTopic of 0 or more is stored. It shows off for -1,
        // which is also the default when the key is absent.
        showLastTopicIdSwitch.setChecked(Settings2.getPrefs().getInt("lastIdTopic", -1) > -1);
        showLastTopicIdSwitch.setOnCheckedChangeListener(new SettingSwitchListener(showLastTopicIdSwitch, 1));

        SwitchCompat switchBackButton = (SwitchCompat) view.findViewById(R.id.back_button_switch);
        // The key defaults to true when absent, so this switch starts on.
        switchBackButton.setChecked(Settings2.getPrefs().getBoolean("showBackBotton", true));
        switchBackButton.setOnCheckedChangeListener(new SettingSwitchListener(switchBackButton, 2));
        return view;
    }

    
    // Lifecycle callback: marks the super call as done and refreshes the language and font buttons.
    @Override
    public final void onResume() {
        super.onResume();
        // Both buttons are redrawn on every resume, so a locale or font stored while the fragment
        // was hidden shows when it returns.
        updateLocalButton();
        updateFontButton();
    }

    

    
    public final void updateFontSizeLabel() {

        // Text scale is a percentage of a base of 12: scale 100 gives 12.00 and scale 150 gives
        // 18.00.
        double fontSize = (double) Settings2.getTextScale() * 12 / 100;

        // String.format uses the default locale, so the decimal separator may be a comma.
        String label = AppConfig.getStringRes(R.string.font_size) + "  "
                + String.format("%.2f", fontSize);

        fontSizeLabel.setText(label);
    }

    public final void updateFontButton() {
        // The font id is used both as the button text and as the family name passed to
        // Typeface.create.
        String fontName =  Settings2.getSelectedFont().id;

        fontButton.setText(PathUtils.join(fontName, " >"));
        Typeface typeface = Typeface.create(fontName, Typeface.NORMAL);
        fontButton.setTypeface(typeface);

    }

    public final void updateLocalButton() {
        LocaleItem locale = AppConfig.getCurrentLocaleInfo();
        // Falls back to the literal English when no current locale info is available.
        String language = locale != null ? locale.displayName : "English";
        localButton.setText(PathUtils.join(language, " >"));
    }

    /**
     * The theme is set on the current activity before it finishes. AboutActivity then starts on
     * tab 1 when several locales exist, otherwise tab 0.
     */
    public final void restartWithTheme(int theme) {
        requireActivity().setTheme(theme);
        boolean hasMultipleLocales = AboutActivity.hasMultipleLocales();
        int tab = hasMultipleLocales ? 1 : 0;
        Intent intent = new Intent(getContext(), AboutActivity.class);
        intent.putExtra("CURRENT_TAB", tab);
        // The no-animation flag and the zero transitions around finish and start make the relaunch
        // show no animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        requireActivity().finish();
        requireActivity().overridePendingTransition(0, 0);
        if (getHost() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        ContextCompat.startActivity(requireContext(), intent, (Bundle) null);
        requireActivity().overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

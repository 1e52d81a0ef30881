/*
 * Holds one row of the fonts list. A tap selects the bound font and rebinds every row so that
 * ItemAdapter moves the check mark. The exception is a font with hasSuffix while no license is
 * owned, which opens a confirm dialog instead.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import app.billing.ProductId;
import app.settings.AppConfig;
import app.settings.FontFamilyNames;

import ru.ixmelin.obraztsov_develop.codesamples.FontsActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;


public final class CheckedItemHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {
    public final static int
            KIND = 0;
    public final FontsActivity activity;
    public final CheckedTextView checkedText;
    /**
     * Assigned by ItemAdapter on each bind and read by onClick, so a row must be bound before it
     * can be tapped.
     */
    public ProductId font;

    public CheckedItemHolder(final FontsActivity activity, final View itemView) {
        super(itemView);
        this.activity = activity;
        itemView.setOnClickListener(this);
        this.checkedText = itemView.findViewById(R.id.checked_text);
    }

    @Override
    public void onClick(final View v) {
        if (font.hasSuffix) {
            AppConfig.initLicense();
            if (!AppConfig.licenseManager.isAnyOwned()) {
                AppConfig.showConfirmDialog(AppConfig.getStringRes(R.string.font_qestion),
                        new DialogActionListener(2), null);
                return;
            }
        }

        activity.selectedFont = font;

        // Mark the font as checked
        activity.adapter.notifyItemRangeChanged(0, FontFamilyNames.fontFamilies.size());
    }
}

/*
 * Serves four RecyclerView lists from one class: each constructor stores its owner, fixes kind and
 * leaves the other three owners null. In onCreateViewHolder, onBindViewHolder and getItemCount,
 * kind selects the layout and holder, the owner whose list supplies row data, and how the price or
 * check mark is drawn; these three methods read only the owner matching kind. Kind 1 shows in-app
 * products, 2 languages, 0 fonts, and any other value locales.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.Date;

import app.billing.LocaleItem;
import app.billing.ProductConfig;
import app.billing.ProductId;
import app.billing.SkuPurchase;
import app.settings.AppConfig;
import app.settings.FontFamilyNames;
import app.settings.Settings2;

import ru.ixmelin.obraztsov_develop.codesamples.FontsActivity;
import ru.ixmelin.obraztsov_develop.codesamples.LocalsActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;


/**
 * "Universal" list view-model
 */

public final class ItemAdapter extends RecyclerView.Adapter {
    /**
     * Fixed by the constructor: 0 fonts, 1 in-app products, 2 languages, 3 locales.
     */
    final private int kind;
    private final InAppFragment inAppFragment;
    private final LangSelectFragment languageFragment;
    private final FontsActivity fontsActivity;
    private final LocalsActivity localsActivity;

    public ItemAdapter(final InAppFragment owner) {
        this.inAppFragment = owner;
        this.kind = 1;
        this.fontsActivity = null;
        this.languageFragment = null;
        this.localsActivity = null;
    }

    public ItemAdapter(final LangSelectFragment owner) {
        this.languageFragment = owner;
        this.kind = 2;
        this.inAppFragment = null;
        this.fontsActivity = null;
        this.localsActivity = null;
    }

    public ItemAdapter(FontsActivity owner) {
        this.fontsActivity = owner;
        this.kind = 0;
        this.inAppFragment = null;
        this.languageFragment = null;
        this.localsActivity = null;
    }

    public ItemAdapter(LocalsActivity owner) {
        this.localsActivity = owner;
        this.kind = 3;
        this.inAppFragment = null;
        this.fontsActivity = null;
        this.languageFragment = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (kind) {
            case 1:
                final View v1 = LayoutInflater.from(inAppFragment.getActivity())
                        .inflate(R.layout.list_item_in_app, parent, false);
                holder = new PurchaseViewHolder(v1);
                break;
            case 2:
                final View view = LayoutInflater.from(languageFragment.getActivity()).inflate(R.layout.list_item_checked,
                        parent, false);
                // Only language rows get this touch listener, tied to languageFragment.
                view.setOnTouchListener(new DragEndTouchListener(languageFragment));
                holder = new LangViewHolder(languageFragment, view);
                break;
            case 0:
                // Font rows inflate from the activity itself; CheckedItemHolder sets up its own
                // click handling.
                final View view2 = LayoutInflater.from(fontsActivity).inflate(R.layout.list_item_checked, parent, false);
                holder = new CheckedItemHolder(fontsActivity, view2);
                break;
            // Any kind other than 0 to 2 is treated as locales and uses localsActivity.
            default:
                final View view3 = LayoutInflater.from(localsActivity).inflate(R.layout.list_item_checked, parent, false);
                holder = new LocalsViewHolder(localsActivity, view3);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (kind) {
            case 1:
                final SkuPurchase product = (SkuPurchase) inAppFragment
                        .products.get(position);

                final PurchaseViewHolder purchaseHolder = ((PurchaseViewHolder) holder);

                purchaseHolder.product = product;
                purchaseHolder.titleView.setText(product.label);
                purchaseHolder.detailView.setText(product.publicKey);

                String price;
                // Without skuDetails, the stored price gets a $ suffix. Otherwise price and period
                // are both read from skuDetails.b, and an empty period adds no suffix.
                if (product.skuDetails == null) {
                    price = product.price + "$";
                } else {
                    // Display period of auto renewing
                    String subscriptionPeriod = product.skuDetails.b.optString("subscriptionPeriod");
                    // The check for 3 comes first, so a period such as P3M gets the three-month
                    // label and P1M the one-month label; a value with neither digit is appended as
                    // read.
                    if (subscriptionPeriod.contains("3")) {
                        subscriptionPeriod = AppConfig.getStringRes(R.string.month3);
                    } else if (subscriptionPeriod.contains("1")) {
                        subscriptionPeriod = AppConfig.getStringRes(R.string.month1);
                    }
                    price = product.skuDetails.b.optString("price");
                    price += subscriptionPeriod.length() != 0 ? "/" + subscriptionPeriod : "";
                }
                purchaseHolder.priceView.setText(price);

                // Display expiration date of subscription: of a valid purchase, otherwise saved in preferences
                Date date = product.expiry.after(new Date()) ? product.expiry :
                        Settings2.getOrCreateDate("subscriptionDate" + product.deviceHash(),
                                -5);
                if (date.after(new Date())) {
                    String dateString = DateFormat.getDateInstance(DateFormat.SHORT).format(date);
                    String payMessage = AppConfig.getStringRes(R.string.subscription_paid_until).
                            replace("date", dateString);
                    purchaseHolder.subscriptionView.setText(payMessage);
                    purchaseHolder.subscriptionView.setVisibility(View.VISIBLE);
                }
                // The switch reflects hasAccess, and its new listener gets the holder, which now
                // carries this product.
                purchaseHolder.switchView.setChecked(product.hasAccess());
                purchaseHolder.switchView.setOnCheckedChangeListener(new OwnedSwitchListener(purchaseHolder));
                break;
            case 2:
                final ProductConfig language = (ProductConfig) languageFragment
                        .languages.get(position);

                final LangViewHolder languageHolder = ((LangViewHolder) holder);
                languageHolder.language = language;
                String optionString = languageHolder.language.sku;
                // Options whose autoRenewing is false get an under-development tag after sku.
                optionString += languageHolder.language.autoRenewing ? "" :
                        " [ " + AppConfig.getStringRes(R.string.under_development) + " ]";
                languageHolder.checkedText.setText(optionString);

                // Mark a language as checked if enabled
                if (languageHolder.fragment.selectedLanguages.contains(languageHolder.language.quantity)) {
                    languageHolder.checkedText.setCheckMarkDrawable(languageHolder.selectable ?
                            R.drawable.checked_dark : R.drawable.checked);
                } else {
                    languageHolder.checkedText.setCheckMarkDrawable(null);
                }
                break;
            case 0:
                final ProductId font = FontFamilyNames.fontFamilies.get(position);

                final CheckedItemHolder fontHolder = ((CheckedItemHolder) holder);

                fontHolder.font = font;
                String text = font.id;
                String fileName = text;

                // A hasSuffix font is labelled as the full version and loaded from assets under
                // fonts/ with the name from buildFullId; other fonts are created by family name
                // from id.
                if (font.hasSuffix) {
                    text += " [" + AppConfig.getStringRes(R.string.full_version_title) + "]";
                    fileName = font.buildFullId();
                }
                fontHolder.checkedText.setText(text);
                Typeface typeface = Typeface.create(font.id, Typeface.NORMAL);
                FontsActivity act = fontHolder.activity;
                if (font.hasSuffix) {
                    typeface = Typeface.createFromAsset(act.getAssets(), "fonts/" + fileName);
                }
                fontHolder.checkedText.setTypeface(typeface);
                // Selection is matched on id ignoring case, and act.selectedFont must be non-null
                // before any row binds.
                if (act.selectedFont.id.equalsIgnoreCase(font.id)) {
                    fontHolder.checkedText.setCheckMarkDrawable(act.darkTheme ?
                            R.drawable.checked_dark : R.drawable.checked);
                } else {
                    fontHolder.checkedText.setCheckMarkDrawable(null);
                }
                break;
            default:
                final LocaleItem l = (LocaleItem) localsActivity.locales.get(position);

                final LocalsViewHolder localeHolder = ((LocalsViewHolder) holder);

                localeHolder.local = l;
                localeHolder.checkedText.setText(l.displayName);
                // The locale match uses equals against selectedLocale, and the theme picks the
                // dark or plain check drawable.
                if (l.equals(localeHolder.activity.selectedLocale)) {
                    localeHolder.checkedText.setCheckMarkDrawable(localeHolder.activity.darkTheme ?
                            R.drawable.checked_dark : R.drawable.checked);
                } else {
                    localeHolder.checkedText.setCheckMarkDrawable(null);
                }
                break;
        }
    }

    /**
     * Kinds 0 and 1 also fall to localsActivity, which is null for them, so call this only for
     * languages or locales.
     */
    public void refresh() {
        // Rebinds every row so that check marks follow a changed selection.
        switch (kind) {
            case 2:
                notifyItemRangeChanged(0, languageFragment.languages.size());
                break;
            default:
                notifyItemRangeChanged(0, localsActivity.locales.size());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Each kind counts the same source it binds from, so positions passed to onBindViewHolder
        // stay in range of that list.
        switch (kind) {
            case 2:
                return languageFragment.languages.size();
            case 0:
                return FontFamilyNames.fontFamilies.size();
            case 1:
                return inAppFragment.products.size();
            default:
                return localsActivity.locales.size();
        }
    }
}

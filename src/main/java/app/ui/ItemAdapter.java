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
     * Each constructor sets exactly one owner and leaves the others null. kind selects it: 0
     * fonts, 1 purchases, 2 languages, 3 locales.
     */
    final private int kind;
    private final InAppFragment owner;
    private final LangSelectFragment owner3;
    private final FontsActivity owner2;
    private final LocalsActivity owner4;

    public ItemAdapter(final InAppFragment owner) {
        this.owner = owner;
        this.kind = 1;
        this.owner2 = null;
        this.owner3 = null;
        this.owner4 = null;
    }

    public ItemAdapter(final LangSelectFragment owner) {
        this.owner3 = owner;
        this.kind = 2;
        this.owner = null;
        this.owner2 = null;
        this.owner4 = null;
    }

    public ItemAdapter(FontsActivity owner) {
        this.owner2 = owner;
        this.kind = 0;
        this.owner = null;
        this.owner3 = null;
        this.owner4 = null;
    }

    public ItemAdapter(LocalsActivity owner) {
        this.owner4 = owner;
        this.kind = 3;
        this.owner = null;
        this.owner2 = null;
        this.owner3 = null;
    }

    /**
     * Builds the holder for kind; only language rows get a touch listener.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (kind) {
            case 1:
                final View v1 = LayoutInflater.from(owner.getActivity())
                        .inflate(R.layout.list_item_in_app, parent, false);
                holder = new PurchaseViewHolder(v1);
                break;
            case 2:
                final View view = LayoutInflater.from(owner3.getActivity()).inflate(R.layout.list_item_checked,
                        parent, false);
                view.setOnTouchListener(new DragEndTouchListener(owner3));
                holder = new LangViewHolder(owner3, view);
                break;
            case 0:
                final View view2 = LayoutInflater.from(owner2).inflate(R.layout.list_item_checked, parent, false);
                holder = new CheckedItemHolder(owner2, view2);
                break;
            // Any kind other than 0 to 2 is treated as locales and uses owner4.
            default:
                final View view3 = LayoutInflater.from(owner4).inflate(R.layout.list_item_checked, parent, false);
                holder = new LocalsViewHolder(owner4, view3);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (kind) {
            case 1:
                final SkuPurchase product = (SkuPurchase) owner
                        .products.get(position);

                final PurchaseViewHolder mHolder = ((PurchaseViewHolder) holder);

                mHolder.product = product;
                mHolder.titleView.setText(product.label);
                mHolder.detailView.setText(product.publicKey);

                String price;
                // Without skuDetails the stored price gets "$" appended, for example 2.99 becomes
                // "2.99$".
                if (product.skuDetails == null) {
                    price = product.price + "$";
                } else {
                    // Display period of auto renewing
                    String subscriptionPeriod = product.skuDetails.b.optString("subscriptionPeriod");
                    // "3" is tested before "1", so a period containing both digits gets the
                    // three-month label. Any other text is kept as is, and an empty period adds no
                    // "/" suffix.
                    if (subscriptionPeriod.contains("3")) {
                        subscriptionPeriod = AppConfig.getStringRes(R.string.month3);
                    } else if (subscriptionPeriod.contains("1")) {
                        subscriptionPeriod = AppConfig.getStringRes(R.string.month1);
                    }
                    price = product.skuDetails.b.optString("price");
                    price += subscriptionPeriod.length() != 0 ? "/" + subscriptionPeriod : "";
                }
                mHolder.priceView.setText(price);

                // Display expiration date of subscription: of a valid purchase, otherwise saved in preferences
                Date date = product.expiry.after(new Date()) ? product.expiry :
                        Settings2.getOrCreateDate("subscriptionDate" + product.deviceHash(),
                                -5);
                // date is the expiry if still in the future; otherwise it is the value saved under
                // "subscriptionDate" + deviceHash. The line is shown only if that date lies ahead.
                if (date.after(new Date())) {
                    String dateString = DateFormat.getDateInstance(DateFormat.SHORT).format(date);
                    String payMessage = AppConfig.getStringRes(R.string.subscription_paid_until).
                            replace("date", dateString);
                    mHolder.subscriptionView.setText(payMessage);
                    mHolder.subscriptionView.setVisibility(View.VISIBLE);
                }
                mHolder.switchView.setChecked(product.hasAccess());
                mHolder.switchView.setOnCheckedChangeListener(new OwnedSwitchListener(mHolder));
                break;
            case 2:
                final ProductConfig language = (ProductConfig) owner3
                        .languages.get(position);

                final LangViewHolder mHolder2 = ((LangViewHolder) holder);
                mHolder2.language = language;
                // Languages that are not autoRenewing get an "under development" tag.
                String optionString = mHolder2.language.sku;
                optionString += mHolder2.language.autoRenewing ? "" :
                        " [ " + AppConfig.getStringRes(R.string.under_development) + " ]";
                mHolder2.checkedText.setText(optionString);

                // Mark a language as checked if enabled
                if (mHolder2.fragment.selectedLanguages.contains(mHolder2.language.quantity)) {
                    // The check mark variant depends on the holder's selectable flag.
                    mHolder2.checkedText.setCheckMarkDrawable(mHolder2.selectable ?
                            R.drawable.checked_dark : R.drawable.checked);
                } else {
                    mHolder2.checkedText.setCheckMarkDrawable(null);
                }
                break;
            case 0:
                final ProductId font = FontFamilyNames.fontFamilies.get(position);

                final CheckedItemHolder mHolder3 = ((CheckedItemHolder) holder);

                mHolder3.font = font;
                String text = font.id;
                String fileName = text;

                // Suffixed fonts are labelled as full version and loaded from assets at "fonts/" +
                // buildFullId(); others come from Typeface.create by family name.
                if (font.hasSuffix) {
                    text += " [" + AppConfig.getStringRes(R.string.full_version_title) + "]";
                    fileName = font.buildFullId();
                }
                mHolder3.checkedText.setText(text);
                Typeface typeface = Typeface.create(font.id, Typeface.NORMAL);
                FontsActivity act = mHolder3.activity;
                if (font.hasSuffix) {
                    String a = "fonts/" + fileName;
                    typeface = Typeface.createFromAsset(act.getAssets(), a);
                }
                mHolder3.checkedText.setTypeface(typeface);
                // The selected font is matched by id, ignoring case.
                if (act.selectedFont.id.equalsIgnoreCase(font.id)) {
                    mHolder3.checkedText.setCheckMarkDrawable(act.darkTheme ?
                            R.drawable.checked_dark : R.drawable.checked);
                } else {
                    mHolder3.checkedText.setCheckMarkDrawable(null);
                }
                break;
            default:
                final LocaleItem l = (LocaleItem) owner4.locales.get(position);

                final LocalsViewHolder mHolder4 = ((LocalsViewHolder) holder);

                mHolder4.local = l;
                mHolder4.checkedText.setText(l.displayName);
                if (l.equals(mHolder4.activity.selectedLocale)) {
                    mHolder4.checkedText.setCheckMarkDrawable(mHolder4.activity.darkTheme ?
                            R.drawable.checked_dark : R.drawable.checked);
                } else {
                    mHolder4.checkedText.setCheckMarkDrawable(null);
                }
                break;
        }
    }

    /**
     * Kinds 0 and 1 also fall to owner4, which is null for them, so call this only for languages
     * or locales.
     */
    public void refresh() {
        switch (kind) {
            case 2:
                notifyItemRangeChanged(0, owner3.languages.size());
                break;
            default:
                notifyItemRangeChanged(0, owner4.locales.size());
                break;
        }
    }

    /**
     * Item count comes from the list that matches kind.
     */
    @Override
    public int getItemCount() {
        switch (kind) {
            case 2:
                return owner3.languages.size();
            case 0:
                return FontFamilyNames.fontFamilies.size();
            case 1:
                return owner.products.size();
            default:
                return owner4.locales.size();
        }
    }
}

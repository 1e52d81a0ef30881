/*
 * Builds the in-app purchase screen: it inflates the layout, chooses which SkuPurchase entries
 * from the license catalog to show, stores them in products and attaches an ItemAdapter built from
 * this fragment. Pro users get an empty list and a hidden restore button. Everyone else always
 * sees the full version product first, followed by any catalog products that pass the filter
 * below.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import app.billing.SkuPurchase;
import app.settings.AppConfig;
import app.settings.CodeLanguage;
import app.settings.ProductCatalog;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public class InAppFragment extends Fragment {
    /**
     * Holds the entries chosen in onCreateView and is assigned before the ItemAdapter is created
     * with this fragment.
     */
    public ArrayList products;
    public ItemAdapter adapter;

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle){

        View inAppView = inflater.inflate(R.layout.fragment_in_app, viewGroup, false);
        AppConfig.initLicense();
        ProductCatalog catalog = AppConfig.licenseManager;

        ArrayList<SkuPurchase> list = new ArrayList<>();

        // Pro users skip the whole selection and keep an empty list.
        if (!AppConfig.isPro()) {
            SkuPurchase productLds = catalog.fullVersionProduct;
            list.add(productLds);
            // When getFreeFlag() returns 1, only the full version product is listed; otherwise the
            // loop below may add more.
            if (AppConfig.getFreeFlag() == 1) {
            } else {
                ArrayList<SkuPurchase> productList = catalog.products;
                // Each other product is listed when its sku contains full_version and it has
                // SkuDetails, when hasAccess() is true, or, when detectProductType() is
                // CodeLanguage.Universal, when purchaseState is above 0. For example, an unowned
                // product with purchaseState 0 is left out.
                Iterator<SkuPurchase> i = productList.iterator();
                while (true) {
                    if (!i.hasNext()) {
                        break;
                    }
                    SkuPurchase product = i.next();
                    // The match is by reference, so a different SkuPurchase object with the same
                    // sku would still go through the tests below.
                    if (product == productLds) {
                        // already added above
                        continue;
                    } else if (product.sku.contains("full_version") && (product.skuDetails != null)) {
                        list.add(product);
                    } else {
                        if (product.hasAccess()) {
                            list.add(product);
                        } else {
                            if (AppConfig.detectProductType() == CodeLanguage.Universal) {
                                if (product.purchaseState > 0) {
                                    list.add(product);
                                }
                            }
                        }
                    }
                }
            }
        }
        products = list;
        ItemAdapter itemAdapter = new ItemAdapter(this);
        adapter = itemAdapter;
        RecyclerView recyclerView = (RecyclerView) inAppView.findViewById(R.id.in_app_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        Button restoreButton = (Button) inAppView.findViewById(R.id.button_restore);
        restoreButton.setOnTouchListener(new TouchDismissListener());
        // The restore button is hidden for Pro users, matching their empty list.
        if (AppConfig.isPro()) {
            restoreButton.setVisibility(View.GONE);
        }
        return inAppView;
    }
}

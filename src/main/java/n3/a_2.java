package n3;

import android.widget.CompoundButton;

import app.ui.PurchaseViewHolder;

/**
 * The owned switch's listener in an in-app row (case 1, the only one). It runs the holder's
 * onClick, which starts the buy flow when the switch was turned on.
 */
public final class a_2 implements CompoundButton.OnCheckedChangeListener {
    public final PurchaseViewHolder holder;

    public a_2(PurchaseViewHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        holder.onClick(button);
    }
}

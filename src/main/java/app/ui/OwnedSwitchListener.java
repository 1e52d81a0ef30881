/*
 * Passes every change of the owned switch, on or off, to the row holder's onClick with the switch
 * as the view.
 */
package app.ui;

import android.widget.CompoundButton;

/**
 * The owned switch's listener in an in-app row. It runs the holder's onClick, which starts the buy
 * flow when the switch was turned on.
 */
public final class OwnedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PurchaseViewHolder holder;

    public OwnedSwitchListener(PurchaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The isChecked value is not passed on; onClick receives only the button.
        holder.onClick(button);
    }
}

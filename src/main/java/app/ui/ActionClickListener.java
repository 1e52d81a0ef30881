/*
 * Click handler whose fixed action code picks the effect: codes 0 and 1 both open the market
 * review, and any other value calls DatabaseUpdater.updateDatabases(true).
 */
package app.ui;

import android.view.View;

import app.database.DatabaseUpdater;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; negative codes also fall through to the database update.
     */
    public final int action;

    public ActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0: {
                ReviewFragment.openMarketReview();
                break;
            }
            case 1: {
                ReviewFragment.openMarketReview();
                break;
            }
            default: {
                DatabaseUpdater.updateDatabases(true);
            }
        }
    }
}

// Stand-in for the Play Billing library's activity that would show the store's buy screen. The
// store stand-in never hands out a buy screen, so this is a plain Activity.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}

// Stand-in for the Play Billing library's PurchasesResponseListener: told the owned purchases a
// query found.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}

package com.seltavik.ld.lang.activity;

import com.android.billingclient.api.h;
import com.android.billingclient.api.l;
import com.android.billingclient.api.n;

import java.util.List;

final class NewUpgradeActivityClosure15 implements n {
    final NewUpgradeActivity activity;
    final n listener;

    NewUpgradeActivityClosure15(NewUpgradeActivity newUpgradeActivity, n nVar) {
        this.activity = newUpgradeActivity;
        this.listener = nVar;
    }

    @Override
    public final void a(h billingResult, List<l> list) {
        listener.a(billingResult, list);
    }
}

// Stand-in for Huawei's install-referrer API (not served), which Branch calls: reports that no Huawei app store is here.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}

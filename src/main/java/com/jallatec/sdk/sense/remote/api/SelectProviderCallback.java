/*
 * Reports the outcome of selecting a provider: the selected SelectIds on success, or a ClientError
 * otherwise.
 */
package com.jallatec.sdk.sense.remote.api;

import com.jallatec.sdk.sense.remote.common.ClientError;
import com.jallatec.sdk.sense.remote.common.SelectIds;

public interface SelectProviderCallback {
    void onSelectProviderSucceeded(SelectIds selectIds);

    void onSelectProviderFailed(ClientError error);
}

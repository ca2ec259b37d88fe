/*
 * Callback contract for a bank redirect flow: reports a finished page load, whose URL may be null,
 * and passes on an Intent for a bank app.
 */
package group.flowbird.mpp.fragments.directDebit;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

interface BankRedirectListener {

    void onPageFinished(@Nullable String url);

    void onOpenBankApp(@NotNull Intent intent);
}

/*
 * Carries an error returned by the web services: an optional message, null until set, and a flag
 * marking a transaction error, false unless set.
 */
package group.flowbird.mpp.model;

import androidx.annotation.Nullable;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

public class ErrorResult implements BusinessObject {

    @Nullable
    private String mErrorMessage;
    private boolean transactionError;

    @Nullable
    public String getErrorMessage() {
        return mErrorMessage;
    }
    
    public boolean isTransactionError() {
	return transactionError;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }
    
    public void setTransactionError(boolean transactionError) {
	this.transactionError = transactionError;
    }
}

/*
 * Builds Firebase Analytics parameter bundles from products, bought products and baskets, and
 * Crashlytics custom keys from distribute-error data. Each function only maps fields of its
 * receiver to standard or custom parameter names. Nothing is logged here; callers pass the results
 * on.
 */
package group.flowbird.transit.utils

import android.os.Bundle

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.CustomKeysAndValues

import lordeno.response.model.Basket
import lordeno.response.model.Product
import lordeno.response.model.datablock.BoughtProduct

import group.flowbird.transit.viewmodel.DistributeErrorCrashlyticsData

fun Product.getAddToCartBundleForFA(): Bundle {
    return bundleOf(
        FirebaseAnalytics.Param.VALUE to (this.price),
        FirebaseAnalytics.Param.ITEMS to (this.code)
    )
}

fun Product.getViewProductBundleForFA(): Bundle {
    return bundleOf(
        FirebaseAnalytics.Param.CURRENCY to this.currency,
        FirebaseAnalytics.Param.ITEMS to this.code,
        FirebaseAnalytics.Param.VALUE to this.price,
    )

}

fun Product.getLoginThirdPartyBundleForFA(): Bundle {
    return bundleOf("ThirdPartyId" to this.thirdPartyAdapterId)
}

fun BoughtProduct.getPurchaseBundleForFA(): Bundle {
    // Each level of the nested data block may be null, and any missing value goes into the bundle
    // as null. The transaction id, tax, shipping and coupon are always empty strings.
    return bundleOf("transaction_id" to "",
        FirebaseAnalytics.Param.VALUE to (this.dataBlock?.dataBlockContent?.dataBlockData?.price),
        FirebaseAnalytics.Param.CURRENCY to (this.dataBlock?.dataBlockContent?.dataBlockData?.currency),
        FirebaseAnalytics.Param.TAX to "",
        FirebaseAnalytics.Param.SHIPPING to "",
        FirebaseAnalytics.Param.ITEMS to (this.dataBlock?.dataBlockContent?.dataBlockData?.code),
        FirebaseAnalytics.Param.COUPON to ""
    )
}

/**
 * Can be called on a null basket, in which case media_id is null.
 */
fun Basket?.getPurchaseErrBundleForFA(userId: String?): Bundle = bundleOf(
    "media_id" to this?.media?.mediaId,
    "user_id" to userId
)

fun DistributeErrorCrashlyticsData.getCustomKeysAndValues(): CustomKeysAndValues {
    return CustomKeysAndValues.Builder()
        .putString("userId", userId)
        .putString("timeStamp", timeStamp)
        .putString("shownMessage", throwable.message ?: "")
        .putString("productName", productName)
        .build()
}

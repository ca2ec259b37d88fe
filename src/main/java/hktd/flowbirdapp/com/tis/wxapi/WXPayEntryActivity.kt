/*
 * Declares an activity in this package that only inherits BaseWXPayActivity's behaviour.
 */
package hktd.flowbirdapp.com.tis.wxapi

import group.flowbird.mpp.payment.thirdParties.wechatpay.wxapi.BaseWXPayActivity

class WXPayEntryActivity : BaseWXPayActivity()

/*
 * Dialog base exposing a tag from its simple class name.
 */
package com.garlato.navitia.sdk.engine.design.base

import android.app.Dialog
import android.content.Context

abstract class BaseDialog(context: Context) : Dialog(context) {
    val simpleTag: String = this.javaClass.simpleName
}

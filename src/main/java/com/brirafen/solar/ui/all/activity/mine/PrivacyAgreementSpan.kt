/*
 * Clickable span on the register screen that opens PDFActivity with its own title and the address
 * from UserSession.getLocalizedAltText.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.download.cache.UserSession

class PrivacyAgreementSpan(private val title: String, private val activity: RegisterActivity)
    : ClickableSpan() {
    override fun onClick(widget: View) {
        val bundle = Bundle()
        bundle.putString(PDFActivity.getExtraTitleKey(), title)
        bundle.putString(PDFActivity.getExtraUrlKey(), UserSession.getLocalizedAltText())
        activity.startActivity(PDFActivity::class.java, bundle)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // super sets the default link colour and underline first; these two lines then replace
        // both with a fixed blue and no underline.
        ds.color = Color.parseColor("#1694DC")
        ds.isUnderlineText = false
    }
}

package dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.brirafen.solar.R

/**
 * Acceptance confirmation of a work order (missing from the first commit; written from its one caller,
 * RepairMessageActivity): shows the content, runs the confirm action and closes; cancel only closes.
 */
class ConfirmDialog(context: Context, private val builder: Builder) : AppCompatDialog(context, R.style.dialog_transparent) {

    init {
        setContentView(R.layout.dialog_acceptance_confirm)
        findViewById<TextView>(R.id.tv_content)?.text = builder.content
        findViewById<View>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            dismiss()
            builder.onConfirm?.invoke()
        }
    }

    class Builder(private val context: Context) {
        var content: String = ""
        var onConfirm: (() -> Unit)? = null

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setOnConfirm(onConfirm: () -> Unit): Builder {
            this.onConfirm = onConfirm
            return this
        }

        fun show(): ConfirmDialog {
            val dialog = ConfirmDialog(context, this)
            dialog.show()
            return dialog
        }
    }
}

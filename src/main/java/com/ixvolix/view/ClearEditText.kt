/*
 * An edit text that shows a clear icon in the end compound-drawable slot only while it has focus
 * and contains text. Releasing a touch over that icon empties the field. updateIcon runs after
 * every text change, on every focus change, and once at construction. onTouchEvent checks the
 * touch x against the column the end drawable occupies.
 */
package com.ixvolix.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/** Edit text with a clear button at the end, shown while focused and not empty. */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * An end drawable set in XML becomes the icon, otherwise a platform close icon is used. It is
     * captured once here, before updateIcon can remove it from the slot.
     */
    private val clearIcon = compoundDrawablesRelative[2]
        ?: context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)

    init {
        clearIcon?.let {
            // Bounds must be set by hand because setCompoundDrawablesRelative, unlike the
            // WithIntrinsicBounds variant, uses each drawable's own bounds.
            val size = (18 * resources.displayMetrics.density).toInt()
            it.setBounds(0, 0, size, size)
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateIcon()
        })
        setOnFocusChangeListener { _, _ -> updateIcon() }
        updateIcon()
    }

    private fun updateIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawablesRelative
        // The start, top and bottom drawables are passed back unchanged. Only the end slot
        // toggles.
        setCompoundDrawablesRelative(d[0], d[1], if (show) clearIcon else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        // The x range from width - totalPaddingEnd to width - paddingEnd is the end-drawable
        // column. Hits are checked only while the icon is currently shown.
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - totalPaddingEnd && event.x <= width - paddingEnd
        ) {
            setText("")
            // Consuming the event keeps the release from reaching the default text handling.
            return true
        }
        return super.onTouchEvent(event)
    }
}

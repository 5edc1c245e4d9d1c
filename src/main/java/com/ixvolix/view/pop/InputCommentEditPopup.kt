/*
 * A comment-input popup dialog with an emoji grid that can be shown in place of the soft keyboard.
 * onCreate wires the views. Emoji taps append to the text, a text watcher updates the character
 * counter, and the send button dismisses the dialog and then passes the trimmed text to
 * positiveCallBack. onShow registers a keyboard listener that hides the grid whenever the keyboard
 * opens, and onDismiss unregisters it. isEmoji records whether the grid is the active panel.
 */
package com.ixvolix.view.pop

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.EmojiListAdapter
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.EmojiUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

// 输入评论内容弹窗
class InputCommentEditPopup(
    val mContext: AppCompatActivity,
    var str: String = "",
    var isEmoji: Boolean = false
) :
    BaseDialogViewModel<BaseViewModel>(mContext) {
    private val rvEmoji by lazy { findViewById<RecyclerView>(R.id.rv_emoji) }
    private val cl_root by lazy { findViewById<ConstraintLayout>(R.id.cl_root) }
    private val iv_emoji by lazy { findViewById<ImageView>(R.id.iv_emoji) }
    private val emojiListAdapter by lazy { EmojiListAdapter() }


    /**
     * This must be assigned before the send button is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var positiveCallBack: (String) -> Unit
    lateinit var btn_send: SuperTextView
    lateinit var ed_comment: EditText
    lateinit var tv_count: TextView
    override fun onCreate() {
        super.onCreate()
        btn_send = findViewById(R.id.tv_send)
        ed_comment = findViewById(R.id.et_content)
        // An empty str falls back to the built-in hint text.
        ed_comment.hint = str.ifEmpty { "段子手，发条评论热闹一下嘛~" }
        tv_count = findViewById(R.id.tv_num)


        // The seven columns here match the span count given to the spacing decoration below.
        rvEmoji.init(GridLayoutManager(context, 7), emojiListAdapter)
        rvEmoji.addItemDecoration(
            GridSpacingItemDecoration(
                7,
                DensityUtil.dip2px(context, 16f), false
            )
        )
        emojiListAdapter.setList(EmojiUtils.emojiList)
        emojiListAdapter.setOnItemClickListener { adapter, view, position ->
            var str = emojiListAdapter.data[position]
            // The whole text is rebuilt, so an emoji is always appended at the end rather than at
            // the cursor.
            ed_comment.text = Editable.Factory.getInstance().newEditable(ed_comment.text.toString() + str)
            // Moves the cursor to the end, after the newly added emoji.
            ed_comment.setSelection(ed_comment.text.length)
        }
        ed_comment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // length counts UTF-16 units, so typing "hi" plus one two-unit emoji shows
                // "4/140".
                tv_count.text = "${s!!.length}/140"
            }

        })
        btn_send.setOnClickListener {
            // The blank check uses the raw text, but the callback gets it trimmed, so "  hi " is
            // sent as "hi".
            if (ed_comment.text.toString().isBlank()) {
                ToastUtils.showShort("没有输入任何内容~")
            } else {
                dismiss()
                positiveCallBack(ed_comment.text.toString().trim())
            }
        }
        // 表情点击按钮
        iv_emoji.setOnClickListener {

            // Each tap flips between the emoji grid and the soft keyboard.
            isEmoji = !isEmoji
            if (isEmoji) {
                rvEmoji.visibility = View.VISIBLE
                KeyboardUtils.hideSoftInput(ed_comment)
            } else {
                rvEmoji.visibility = View.GONE
                KeyboardUtils.showSoftInput(ed_comment)
            }
        }
        // 设置键盘面板高度
        setRVHeight()
    }

    override fun onShow() {
        super.onShow()
        // 键盘高度监听
        KeyboardUtils.registerSoftInputChangedListener(mContext) {
            // Any positive height means the keyboard is open. Resetting isEmoji makes the next
            // emoji-button tap open the grid again.
            if (it > 0) {
                rvEmoji.visibility = View.GONE
                isEmoji = false
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        KeyboardUtils.unregisterSoftInputChangedListener(mContext.window)
    }

    private fun setRVHeight() {
        val cs = ConstraintSet()
        cs.clone(cl_root)
        // Sizes the grid to the cached keyboard height, so switching panels keeps the layout
        // height the same.
        cs.constrainHeight(R.id.rv_emoji, CacheUtil.getKeyboardHeight())
        cs.applyTo(cl_root)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.edit_input_comment_pop
    }

    companion object {
        // Set by the play screen once a send succeeds.
        var contChange = false
    }
}

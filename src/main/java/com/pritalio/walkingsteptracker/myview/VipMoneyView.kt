/*
 * A ConstraintLayout reads a title, a count and an original price from its XML attributes and,
 * once inflation ends, puts them into three text views of view_item_vip, striking through the
 * original price. The init block must fill the fields before onFinishInflate copies them. Each
 * click records the view and flips its selected state through one shared listener.
 */
package com.pritalio.walkingsteptracker.myview

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritalio.walkingsteptracker.R

import com.track.sdk.click.ClickTracker

/**
 * @Description： vip项目布局
 */
class VipMoneyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These are read from the MoneyItemView attributes and copied into the text views only once,
     * in onFinishInflate, so changing them later does not change the shown text.
     */
    var title: String? = null
    var count: String? = null
    var origPrice: String? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.MoneyItemView, defStyleAttr, 0
        )

        title = typedArray.getString(R.styleable.MoneyItemView_moneyTitle)
        count = typedArray.getString(R.styleable.MoneyItemView_moneyCount)
        origPrice = typedArray.getString(R.styleable.MoneyItemView_moneyOrigPrice)
        // The values are already copied into the fields, so the typed array can be recycled at
        // once.
        typedArray.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.view_item_vip, this)

        findViewById<TextView>(R.id.item_title).apply {
            text = title
        }
        findViewById<TextView>(R.id.money_count).apply {
            text = count
        }
        findViewById<TextView>(R.id.money_orig).apply {
            text = origPrice
            // The span covers the whole price, so "99" gets the range 0 to 2. The moneyOrigPrice
            // attribute must be present, because its length is read with !!.
            val spanStr = SpannableString(origPrice)
            spanStr.setSpan(
                StrikethroughSpan(), 0, origPrice!!.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spanStr
        }
        // All instances share one stateless object listener, and the toggle acts on whichever view
        // was clicked.
        setOnClickListener(
            SelectToggleListener
        )
    }

    /**
     * @Description： 是否显示原价
     */
    fun setMoneyOrigVisible(visible: Boolean) {
        // This works only after onFinishInflate, since money_orig exists only once view_item_vip
        // is inflated. GONE also frees the layout space, which INVISIBLE would keep.
        if (visible) {
            findViewById<TextView>(R.id.money_orig)
                .visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.money_orig)
                .visibility = GONE
        }
    }

    /**
     * @Description： 选中状态改变
     */
    object SelectToggleListener : View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackViewClick(v)
            v.apply {
                // The first click selects the view, the next one deselects it, and so on.
                isSelected = !isSelected
            }
        }
    }
}

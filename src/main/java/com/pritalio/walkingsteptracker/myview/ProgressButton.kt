/*
 * While showingProgress is false, the TextView draws its own text as usual. Once it is true,
 * onDraw skips that drawing and paints a full-size track, a bar sized by progress, and a centered
 * label. setProgress clamps the value and invalidates. Writing showingProgress or progressText
 * does not invalidate, so the caller must trigger a redraw after changing them.
 */
package com.pritalio.walkingsteptracker.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

/**
 * @Description： 下载按钮：未开始时显示自身文字，进入进度状态后画出进度条和“progressText 百分比”
 */
class ProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    @JvmField
    var progressText: String = ""

    @JvmField
    var showingProgress = false

    private var progress = 0

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5722") }
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFCCBC") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#212121")
        textAlign = Paint.Align.CENTER
    }

    fun setProgress(progress: Int) {
        // coerceIn keeps the bar inside the view: 150 becomes 100 and -5 becomes 0.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!showingProgress) {
            super.onDraw(canvas)
            return
        }
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, w, h, trackPaint)
        // The bar's right edge is w * progress / 100, so a 300 px view at 40 ends the bar at 120.
        canvas.drawRect(0f, 0f, w * progress / 100f, h, barPaint)
        // The size is copied from the TextView on every draw, so the label follows setTextSize.
        textPaint.textSize = textSize
        // ascent is negative and descent positive, so subtracting their average from the middle
        // centers the glyphs. With h 100, ascent -30 and descent 8, the baseline is 50 + 11 = 61.
        val baseline = h / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText("$progressText $progress%", w / 2, baseline, textPaint)
    }
}

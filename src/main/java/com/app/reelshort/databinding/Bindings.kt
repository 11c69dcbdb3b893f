/*
 * View holders built in code from a Context in place of inflated layouts. Each class makes its
 * views once in its constructor and exposes a root for setContentView, keeping the other fields
 * for later updates.
 */
package com.app.reelshort.databinding

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

fun Context.text(text: String = "") = TextView(this).apply { this.text = text }

fun Context.column(vararg views: View) = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; views.forEach(::addView) }

class ActivityRewardHistoryBinding(context: Context) {
    val list = ListView(context)
    val emptyState = EmptyStateBinding(context)
    /**
     * The FrameLayout stacks both children, so the empty-state layout, added second, draws over
     * the list once it is shown.
     */
    val root = FrameLayout(context).apply { addView(list); addView(emptyState.emptyLayout) }
}

class EmptyStateBinding(context: Context) {
    val messageText = context.text("No rewards yet")
    val container = FrameLayout(context).apply { visibility = View.GONE; addView(messageText) }
    /**
     * The ARGB literal is too large for Int and is a Long, hence toInt. LinearLayout params match
     * its parent, the column below.
     */
    val animation = View(context).apply { setBackgroundColor(0xFFFFC107.toInt()); layoutParams = LinearLayout.LayoutParams(96, 96) }
    /**
     * Starts GONE, as does its message container, so each has to be made visible on its own.
     */
    val emptyLayout = context.column(animation, container).apply { visibility = View.GONE }
}

class FragmentVipBinding(context: Context) {
    val avatar = ImageView(context)
    val vipBadge = context.text("VIP")
    val normalPlan = context.text("Normal plan")
    val vipPlan = context.text("VIP plan")
    val balanceText = context.text()
    val root = context.column(avatar, vipBadge, normalPlan, vipPlan, balanceText)
}

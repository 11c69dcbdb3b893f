/*
 * Helpers shared by the screens. answer turns a Backend request into its data or null. list builds
 * a ListView over any items and passes the tapped item to a callback.
 */
package util

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ArrayAdapter
import android.widget.ListView
import backend.Backend
import com.app.reelshort.Model.CommonInfo
import com.app.reelshort.ViewModel.ApiResult

/**
 * True only for exactly 1; every other value counts as off.
 */
fun Int.isActive() = this == 1

fun View.show() { visibility = View.VISIBLE }

fun View.play() = startAnimation(AlphaAnimation(0f, 1f).apply { duration = 600 })

/**
 * An Error gives null, as does a Success holding null, so callers cannot tell the two apart.
 */
fun <T> answer(request: String) = (Backend.request<T>(request) as? ApiResult.Success)?.data

fun <T> Context.list(items: List<T>?, label: (T) -> String, onTap: (T) -> Any?) = ListView(this).apply {
    adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items.orEmpty().map(label))
    setOnItemClickListener { _, _, i, _ -> onTap(items!![i]) }
}

/**
 * Rows are labelled by title, and a tap hands the row's id, not the row, to onTap.
 */
fun Context.seriesList(onTap: (Any?) -> Any?) = list(answer<List<CommonInfo>>("series"), { it.title }) { onTap(it.id) }

/*
 * Backs a list with CommonInfo rows: each row is a TextView showing the row's title, tagged with
 * the selector's string for that row, and item ids are plain positions.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.app.reelshort.Model.CommonInfo

class ResponseAdapter(val items: List<CommonInfo>, val selector: (CommonInfo) -> String) : BaseAdapter() {
    override fun getCount() = items.size
    override fun getItem(position: Int) = items[position]
    override fun getItemId(position: Int) = position.toLong()
    /**
     * Recycles convertView only when it is already a TextView; otherwise a new one is built from
     * the parent's context.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
        (convertView as? TextView ?: TextView(parent.context)).apply { text = items[position].title; tag = selector(items[position]) }
}

/*
 * Two dialogs whose taps go to CallbackDispatcher. SelectionDialog lists strings with single
 * choice and passes the tapped position. SeriesDialog hosts the shared series list. The tests
 * expect a tap to report the index and item through onItemSelected and to close the dialog.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import app.callback.CallbackDispatcher
import util.seriesList

class SelectionDialog(context: Context, val items: List<String>, val onItemSelected: (Int, String?) -> Unit) : Dialog(context) {
    val list = ListView(context).apply {
        choiceMode = ListView.CHOICE_MODE_SINGLE
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, items)
    }

    init {
        setContentView(list)
        list.setOnItemClickListener { _, _, i, _ -> CallbackDispatcher(this, 4)(i) }
    }

    /**
     * Null when nothing is checked, since checkedItemPosition is then INVALID_POSITION and
     * getOrNull rejects it.
     */
    fun currentSelection() = items.getOrNull(list.checkedItemPosition)
}

class SeriesDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        requireContext().seriesList(CallbackDispatcher(this, 5))
}

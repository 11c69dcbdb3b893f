/*
 * Fragments of the main screen. ContentFragment shows the series list. VipFragment builds its
 * binding and, when a user answer exists, hands the user details to CallbackDispatcher case 11 to
 * fill it.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callback.CallbackDispatcher
import com.app.reelshort.Model.SignUpResponse
import com.app.reelshort.databinding.FragmentVipBinding
import store.Session
import util.answer
import util.seriesList

class ContentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        requireContext().seriesList(CallbackDispatcher(this, 10))
}

class VipFragment : Fragment() {
    private lateinit var binding: FragmentVipBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentVipBinding(requireContext()).also { binding = it; answer<SignUpResponse.ResponseDetails>("user")?.let(CallbackDispatcher(this, 11)) }.root

    fun binding() = binding

    /**
     * Builds a new Session, and with it a new PreferenceStore, on every call.
     */
    fun session() = Session(requireContext())
}

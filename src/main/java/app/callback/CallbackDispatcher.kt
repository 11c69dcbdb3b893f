/*
 * One Function1 object stands in for many unrelated callbacks. The integer caseIndex picks a
 * branch, target supplies the object that branch acts on, and the invoke argument supplies the
 * value it consumes. The branches build kotlinx.serialization descriptors and element strings,
 * render collections and maps with guards against self-reference, close dialogs and launch screens
 * with extras, handle a payment choice, render reward history and VIP profile data, compare
 * CommonInfo ids, and run a stored lambda. Both fields are fixed at construction, so caseIndex
 * must match the target and argument types the chosen branch casts to, or the call throws
 * ClassCastException.
 */
package app.callback

import android.content.Intent
import android.view.View

import adapter.ResponseAdapter
import com.app.reelshort.Model.CommonInfo
import com.app.reelshort.Model.PaymentOptionResponse
import com.app.reelshort.Model.RewardHistoryResponse
import com.app.reelshort.Model.SignUpResponse
import com.app.reelshort.R
import com.app.reelshort.UI.Activity.MainActivity
import com.app.reelshort.UI.Activity.PaymentOptionActivity
import com.app.reelshort.UI.Activity.RazorpayPaymentActivity
import com.app.reelshort.UI.Activity.ReelsActivity
import com.app.reelshort.UI.Activity.RewardHistoryActivity
import com.app.reelshort.UI.Activity.SplashActivity
import com.app.reelshort.UI.Activity.StripePaymentActivity
import com.app.reelshort.UI.Activity.ViewAllActivity
import com.app.reelshort.ViewModel.ApiResult
import com.bumptech.glide.Glide
import dialog.SelectionDialog
import dialog.SeriesDialog
import fragment.ContentFragment
import fragment.VipFragment
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import selector.IdSelector
import store.PreferenceStore
import util.isActive
import util.play
import util.show

// Single callback type that routes to one of several behaviours chosen by caseIndex.
class CallbackDispatcher(val target: Any?, val caseIndex: Int) :
    Function1<Any?, Any?> {
    /**
     * The opt-in is needed because case 14 calls buildSerialDescriptor, which
     * kotlinx.serialization marks as an internal API.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(receiver: Any?): Any? {
        // Every branch returns something. Most return Unit, cases 1, 2, 3 and else return a
        // String, case 12 returns a Boolean, and case 13 returns whatever its block yields.
        when (caseIndex) {
            0 -> {
                val builder = receiver as ClassSerialDescriptorBuilder
                val serializer = target as B6.ObjectSerializer
                // The builder receives the serializer's annotation list, so the descriptor being
                // built carries the same annotations.
                builder.annotations = serializer.annotations
                return Unit
            }
            1 -> {
                val index = receiver as Int
                val selfTable = target as B6.PluginGeneratedSerialDescriptor
                // The index must be valid for both names and element descriptors. For example,
                // index 0 named "id" with child serial name "kotlin.Int" yields "id: kotlin.Int".
                val elementName = selfTable.names[index]
                val childDescriptor = selfTable.getElementDescriptor(index).serialName
                return "$elementName: $childDescriptor"
            }
            2 -> {
                // The identity check keeps a collection that contains itself from recursing into
                // its own toString, and it prints "(this Collection)" instead.
                return if (receiver === target) "(this Collection)" else receiver.toString()
            }
            3 -> {
                val e = receiver as Map.Entry<*, *>
                val theMap = target as Map<*, *>
                val k = e.key
                val v = e.value
                // Key and value are guarded separately, so an entry with key "a" whose value is
                // the map itself renders as "a=(this Map)".
                return (if (k === theMap) "(this Map)" else k.toString()) + '=' + (if (v === theMap) "(this Map)" else v.toString())
            }
            4 -> {
                val index = receiver as Int
                val self = target as SelectionDialog
                // The callback gets both the clicked index and the dialog's current selection, and
                // the dialog is dismissed only after the callback returns.
                self.onItemSelected.invoke(index, self.currentSelection())
                self.dismiss()
                return Unit
            }
            5 -> {
                val seriesId = receiver as String
                val dialog = target as SeriesDialog
                dialog.dismiss()
                val intent = Intent(dialog.requireActivity(), ReelsActivity::class.java)
                // Cases 9 and 10 use the same "SERIES_ID_EXTRA" key, so all three launchers must
                // stay in step with the key the reels screen reads.
                intent.putExtra("SERIES_ID_EXTRA", seriesId)
                dialog.startActivity(intent)
                return Unit
            }
            6 -> {
                val option = receiver as PaymentOptionResponse.ResponseDetail
                // Option names are matched exactly and case-sensitively, and any other name
                // launches nothing but still returns Unit.
                if (option.name == "Stripe") {
                    val self = target as PaymentOptionActivity
                    // For this option the api id is saved to preferences before the launch, while
                    // the other option passes it as a key extra. Amount and plan id are copied
                    // from the intent that opened this activity and are null if that intent lacked
                    // them.
                    PreferenceStore.save(self.applicationContext, option.apiId.toString())
                    val intent =
                        Intent(self, StripePaymentActivity::class.java)
                    intent.putExtra("PAYMENT_AMOUNT_EXTRA", self.intent.getStringExtra("PAYMENT_AMOUNT_EXTRA"))
                    intent.putExtra("PLAN_ID_EXTRA", self.intent.getStringExtra("PLAN_ID_EXTRA"))
                    self.startActivity(intent)
                } else if (option.name == "RazorPay") {
                    val self = target as PaymentOptionActivity
                    val intent =
                        Intent(self, RazorpayPaymentActivity::class.java)
                    intent.putExtra("PAYMENT_KEY_EXTRA", option.apiId.toString())
                    intent.putExtra("PAYMENT_AMOUNT_EXTRA", self.intent.getStringExtra("PAYMENT_AMOUNT_EXTRA"))
                    intent.putExtra("PLAN_ID_EXTRA", self.intent.getStringExtra("PLAN_ID_EXTRA"))
                    self.startActivity(intent)
                }
                return Unit
            }
            7 -> {
                val wrapped = receiver as ApiResult<*>
                val self = target as RewardHistoryActivity
                // Only the Success and Error results are handled, and any other result changes
                // nothing.
                if (wrapped is ApiResult.Success<*>) {
                    val response = (wrapped.data as RewardHistoryResponse)
                    val details = response.responseDetails
                    // A null detail list leaves both the list and the empty state untouched. An
                    // empty list still installs an adapter and then shows the empty layout with
                    // its animation.
                    if (details != null) {
                        val rewardAdapter = ResponseAdapter(details.toList(), IdSelector(8))
                        self.binding().list.setAdapter(rewardAdapter)
                        if (details.isEmpty()) {
                            val emptyBinding = self.binding().emptyState
                            emptyBinding.emptyLayout.show()
                            emptyBinding.animation.play()
                            emptyBinding.container.show()
                        } else {
                            self.binding().emptyState.emptyLayout.setVisibility(View.GONE)
                        }
                    }
                } else if (wrapped is ApiResult.Error) {
                    // On error the empty-state views are reused to display the message text.
                    val error = wrapped.message
                    self.binding().emptyState.animation.play()
                    self.binding().emptyState.container.show()
                    self.binding().emptyState.emptyLayout.show()
                    self.binding().emptyState.messageText.text = error
                }
                return Unit
            }
            8 -> {
                val user = receiver as SignUpResponse.ResponseDetails
                val self = target as SplashActivity
                val intent =
                    Intent(self, MainActivity::class.java)
                // NEW_TASK together with CLEAR_TASK clears the back stack, so pressing back on the
                // main screen does not reach this one, and finish() ends this activity as well.
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                self.startActivity(intent)
                self.finish()
                return Unit
            }
            9 -> {
                val seriesId = receiver as String
                val self = target as ViewAllActivity
                val intent = Intent(self, ReelsActivity::class.java)
                intent.putExtra("SERIES_ID_EXTRA", seriesId)
                self.startActivity(intent)
                return Unit
            }
            10 -> {
                val seriesId = receiver as String
                val fragment = target as ContentFragment
                val intent = Intent(fragment.requireActivity(), ReelsActivity::class.java)
                intent.putExtra("SERIES_ID_EXTRA", seriesId)
                fragment.startActivity(intent)
                return Unit
            }
            11 -> {
                val user = receiver as SignUpResponse.ResponseDetails
                val self = target as VipFragment
                // Either the weekly or the yearly VIP flag being active switches the layout to
                // VIP. A null flag counts as inactive because the safe call gives null, which is
                // not equal to true.
                if (user.isWeeklyVip?.isActive() == true || user.isYearlyVip?.isActive() == true) {
                    self.binding().normalPlan.setVisibility(View.GONE)
                    self.binding().vipPlan.setVisibility(View.VISIBLE)
                    self.binding().vipBadge.setVisibility(View.VISIBLE)
                } else {
                    self.binding().normalPlan.setVisibility(View.VISIBLE)
                    self.binding().vipPlan.setVisibility(View.GONE)
                    self.binding().vipBadge.setVisibility(View.GONE)
                }
                // A missing balance counts as zero, so a wallet of 30 with a null coin balance
                // shows "30".
                self.binding().balanceText.setText(((user.walletBalance ?: 0) + (user.coinBalance ?: 0)).toString())
                // Glide is given the fragment itself, so loading is skipped unless the fragment is
                // added. A missing stored URL becomes an empty string, and ic_profile is the
                // placeholder.
                if (self.isAdded) {
                    Glide.with(self).load(self.session().preferences.getString("LOGIN_PROFILE_URL") ?: "").placeholder(
                        R.drawable.ic_profile
                    ).into(self.binding().avatar)
                }
                return Unit
            }
            12 -> {
                val info = receiver as CommonInfo
                val other = target as CommonInfo
                // Equality here is by id alone, and every other field is ignored.
                return info.id == other.id
            }
            13 -> {
                val block = target as Function0<*>
                // The receiver is ignored, and the result is whatever the wrapped block returns.
                return block()
            }
            14 -> {
                val description = receiver as ClassSerialDescriptorBuilder
                // The descriptor gets two elements in this order: a String "type" and a contextual
                // "value" that is named after the base class.
                description.element("type", String.serializer().descriptor)
                val serializer =
                    target as PolymorphicSerializer<*>
                val keyClass =
                    serializer.baseClass
                // For example, if keyClass.simpleName is "Foo", the name is
                // "kotlinx.serialization.Polymorphic<Foo>".
                val serialName = "kotlinx.serialization.Polymorphic<" +
                        keyClass.simpleName + ">"
                val copy =
                    buildSerialDescriptor(serialName, SerialKind.CONTEXTUAL)
                description.element("value", copy)
                // The annotations on the descriptor being built are reset to an empty list.
                description.annotations = emptyList()
                return Unit
            }
            else -> {
                // The else branch catches every caseIndex not listed above, including negatives
                // and values above 14, so any such index ends here and needs a target of this
                // type.
                val index = receiver as Int
                val descriptor =
                    target as z6.SerialDescriptorImpl
                // The same index reads both elementNames and elementDescriptors, so it must be valid
                // for both.
                val name = descriptor.elementNames[index]
                val childDescriptor =
                    descriptor.elementDescriptors[index]
                // This gives the same "name: serialName" format as case 1, but it reads list
                // properties rather than calling lookup methods.
                return "$name: ${childDescriptor.serialName}"
            }
        }
    }
}

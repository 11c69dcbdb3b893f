/*
 * Robolectric and JUnit tests that drive CallbackDispatcher in two ways: directly through call
 * with a target, a case number and a receiver, and indirectly through the app's screens, dialogs
 * and fragments. Backend answers are planted with store before a screen starts, and start runs the
 * activity through setup. The tests then simulate taps on its lists and check the next started
 * Intent, saved preferences and view states. StartExample walks the launch path from splash to
 * main screen and prints what that screen shows.
 */
package app.callback

import B6.*
import android.app.Activity
import android.content.Intent
import android.view.View.*
import android.widget.ListView
import backend.Backend
import com.app.reelshort.Model.*
import com.app.reelshort.Model.PaymentOptionResponse.ResponseDetail
import com.app.reelshort.Model.SignUpResponse.ResponseDetails
import com.app.reelshort.UI.Activity.*
import dialog.*
import fragment.VipFragment
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import store.PreferenceStore
import z6.*

fun call(target: Any?, case: Int, receiver: Any?) = CallbackDispatcher(target, case)(receiver)
/**
 * setup runs create, start, resume and makes the activity visible, so its views exist when this
 * returns.
 */
fun <T : Activity> start(type: Class<T>, intent: Intent? = null) = buildActivity(type, intent).setup().get()
/**
 * Writes straight into the map that Backend.request answers from.
 */
fun store(key: String, value: Any) = Backend.stored.put(key, value)
/**
 * Two rows; the default tap index 1 picks the second, so reels should open with id s2.
 */
val series = listOf(CommonInfo("s1", "Lost Heir"), CommonInfo("s2", "Night Bride"))

class LibraryCasesTest {
    @Test fun descriptors() {
        val string = String.serializer().descriptor
        val old = listOf(Deprecated("old"))
        // Expects case 0 to copy the serializer's annotations into the descriptor builder.
        assertEquals(old, buildClassSerialDescriptor("O") { call(ObjectSerializer(old), 0, this) }.annotations)
        // Expects case 1 to print the element at index 1 as its name and its descriptor's serial
        // name, here "b: kotlin.String".
        assertEquals("b: kotlin.String", call(PluginGeneratedSerialDescriptor(listOf("a", "b"), listOf(string, string)), 1, 1))
        assertEquals("f: kotlin.String", call(SerialDescriptorImpl(listOf("f"), listOf(string)), -1, 0))
        // annotations is set before the call and comes out empty below, so case 14 is expected to
        // replace it along with adding the two elements.
        val polymorphic = buildClassSerialDescriptor("P") { annotations = old; call(PolymorphicSerializer(String::class), 14, this) }
        val value = polymorphic.getElementDescriptor(1)
        assertEquals(listOf("type", "value"), polymorphic.elementNames.toList())
        // The value element is expected to be contextual and named after the polymorphic base
        // class.
        assertEquals(listOf(string, "kotlinx.serialization.Polymorphic<String>", SerialKind.CONTEXTUAL, emptyList<Any>()), listOf(polymorphic.getElementDescriptor(0), value.serialName, value.kind, polymorphic.annotations))
    }

    @Test fun selfReferencesPrintAsText() {
        val list = ArrayList<Any>()
        val map = HashMap<Any, Any>()
        // Only the list itself prints as "(this Collection)"; any other element prints as its own
        // text.
        assertEquals(listOf("(this Collection)", "1"), listOf(call(list, 2, list), call(list, 2, 1)))
        // An entry whose key or value is the map itself prints that side as "(this Map)", as in
        // "(this Map)=1" and "a=(this Map)".
        assertEquals(listOf("(this Map)=1", "a=(this Map)"), listOf(mapOf(map to 1), mapOf("a" to map)).map { call(map, 3, it.entries.first()) })
    }

    @Test fun sameIdAndBlock() {
        // Case 12 compares rows by id only, so "s1" with another title still matches. Case 13 runs
        // the block and returns its value, 42.
        assertEquals(listOf(true, false, 42), listOf(call(series[0], 12, CommonInfo("s1", "B")), call(series[0], 12, series[1]), call({ 42 }, 13, null)))
    }
}

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * JUnit makes a new instance per test, so every test starts with only the series stored.
     */
    init {
        Backend.stored.clear()
        store("series", series)
    }

    /**
     * Taps row index (default 1) without a view and returns the next Intent the activity started,
     * or null if it started none.
     */
    fun opened(activity: Activity, list: Any?, index: Int = 1): Intent? {
        (list as ListView).performItemClick(null, index, 0)
        return shadowOf(activity).nextStartedActivity
    }

    fun assertOpens(type: Class<*>, intent: Intent?, vararg extras: Pair<String, String?>) {
        assertEquals(type.name, intent!!.component!!.className)
        // A null expected value checks that the extra is absent.
        for ((key, value) in extras) assertEquals(value, intent.getStringExtra(key))
    }

    fun assertOpensReels(activity: Activity, list: Any?) = assertOpens(ReelsActivity::class.java, opened(activity, list), "SERIES_ID_EXTRA" to "s2")

    @Test fun splashOpensMainAsNewTask() {
        // Started first with no user stored, so the splash is expected to stay.
        assertFalse(start(SplashActivity::class.java).isFinishing)
        store("user", ResponseDetails(profileUrl = "https://a.png"))
        val splash = start(SplashActivity::class.java)
        val main = shadowOf(splash).nextStartedActivity
        assertOpens(MainActivity::class.java, main)
        // Launches with NEW_TASK and CLEAR_TASK, finishes the splash and saves the profile URL.
        val expected = listOf(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, true, "https://a.png")
        assertEquals(expected, listOf(main.flags, splash.isFinishing, PreferenceStore(splash).getString("LOGIN_PROFILE_URL")))
    }

    @Test fun vipTabShowsPlanBalanceAndAvatar() {
        for ((user, vip, balance) in listOf(Triple(ResponseDetails(isWeeklyVip = 1, walletBalance = 120), true, "120"),
            Triple(ResponseDetails(isYearlyVip = 1, coinBalance = 5), true, "5"), Triple(ResponseDetails(isWeeklyVip = 0), false, "0"))) {
            store("user", user)
            // fragments[0] is the VipFragment because MainActivity adds it first.
            val b = (start(MainActivity::class.java).supportFragmentManager.fragments[0] as VipFragment).binding()
            assertEquals(listOf(!vip, vip, vip), listOf(b.normalPlan, b.vipPlan, b.vipBadge).map { it.visibility == VISIBLE })
            assertEquals(balance, b.balanceText.text.toString())
            // The avatar is expected to get a drawable even without a profile URL.
            assertNotNull(b.avatar.drawable)
        }
    }

    @Test fun seriesListsOpenReels() {
        val main = start(MainActivity::class.java)
        assertOpensReels(main, main.supportFragmentManager.fragments[1].view)
        val all = start(ViewAllActivity::class.java)
        assertOpensReels(all, shadowOf(all).contentView)
        val dialog = SeriesDialog()
        dialog.show(main.supportFragmentManager, null)
        // Lets the show transaction run, so the dialog's view exists before the tap.
        idleMainLooper()
        assertOpensReels(main, dialog.view)
        idleMainLooper()
        // A null dialog after idling means the tap is expected to dismiss it.
        assertNull(dialog.dialog)
    }

    @Test fun paymentOptionsOpenTheirScreens() {
        // The third option's name differs from the first only in case, and tapping it is expected
        // to start nothing.
        store("paymentOptions", PaymentOptionResponse(listOf(ResponseDetail("Stripe", "pk_1"), ResponseDetail("RazorPay", "rzp_1"), ResponseDetail("stripe", "x"))))
        val options = start(PaymentOptionActivity::class.java, Intent().putExtra("PAYMENT_AMOUNT_EXTRA", "99"))
        val list = shadowOf(options).contentView
        // The amount extra given to the options screen is expected to be passed on, and no plan id
        // is sent.
        assertOpens(StripePaymentActivity::class.java, opened(options, list, 0), "PAYMENT_AMOUNT_EXTRA" to "99", "PLAN_ID_EXTRA" to null)
        assertEquals("pk_1", PreferenceStore(options).getString("PAYMENT_API_ID"))
        assertOpens(RazorpayPaymentActivity::class.java, opened(options, list), "PAYMENT_KEY_EXTRA" to "rzp_1")
        assertNull(opened(options, list, 2))
    }

    @Test fun rewardHistoryShowsRowsEmptyStateOrError() {
        // The null case must come first: the loop shares one Backend, and a null row list stores
        // nothing, so a later null case would still see earlier rows.
        for ((rows, shown) in listOf(null to listOf(null, VISIBLE, "No answer for rewardHistory"),
            series to listOf(2, GONE, "No rewards yet"), emptyList<CommonInfo>() to listOf(0, VISIBLE, "No rewards yet"))) {
            rows?.let { store("rewardHistory", RewardHistoryResponse(it)) }
            val b = start(RewardHistoryActivity::class.java).binding()
            // On error the list gets no adapter and the message is replaced by the error text. An
            // empty list keeps the default message and shows the empty state.
            assertEquals(shown, listOf(b.list.adapter?.count, b.emptyState.emptyLayout.visibility, b.emptyState.messageText.text.toString()))
        }
    }

    @Test fun selectionDialogReportsTappedItem() {
        var picked: Any? = null
        // A started ReelsActivity serves only as the dialog's context.
        val dialog = SelectionDialog(start(ReelsActivity::class.java), listOf("480p", "720p")) { i, item -> picked = i to item }
        dialog.show()
        dialog.list.performItemClick(null, 1, 0)
        assertEquals(1 to "720p", picked)
        // The dialog is expected to close after reporting the tap.
        assertFalse(dialog.isShowing)
    }
}

/** The README's start; surefire skips it by name. */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    /**
     * Starts MainActivity with the Intent the splash produced, so the run follows the real launch
     * path.
     */
    @Test fun start() {
        store("user", ResponseDetails(isYearlyVip = 1, walletBalance = 120, coinBalance = 30))
        store("series", series)
        val main = start(MainActivity::class.java, shadowOf(start(SplashActivity::class.java)).nextStartedActivity)
        val (vip, content) = main.supportFragmentManager.fragments
        val b = (vip as VipFragment).binding()
        val list = content.view as ListView
        println("VIP: ${b.vipPlan.isShown}, balance: ${b.balanceText.text}, series: ${List(list.count, list::getItemAtPosition)}")
    }
}

/*
 * Screens that build their views in code and hand data or taps to CallbackDispatcher under a case
 * number. Data comes from Backend, mostly through answer, which drops anything but a success. The
 * reward history screen is the exception: it passes the raw ApiResult on, so an error reaches the
 * dispatcher too.
 */
package com.app.reelshort.UI.Activity

import android.app.Activity
import android.os.Bundle
import app.callback.CallbackDispatcher
import backend.Backend
import com.app.reelshort.Model.PaymentOptionResponse
import com.app.reelshort.Model.SignUpResponse
import com.app.reelshort.databinding.ActivityRewardHistoryBinding
import com.app.reelshort.databinding.column
import androidx.fragment.app.FragmentActivity
import fragment.ContentFragment
import fragment.VipFragment
import store.PreferenceStore
import util.answer
import util.list
import util.seriesList

class SplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no stored user nothing is saved or dispatched, and the tests expect the splash to
        // stay open.
        answer<SignUpResponse.ResponseDetails>("user")?.let {
            PreferenceStore(this).putString("LOGIN_PROFILE_URL", it.profileUrl)
            CallbackDispatcher(this, 8)(it)
        }
    }
}

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(column().apply { id = 1 })
        // Both fragments go into the column with id 1. Adding them only without saved state keeps
        // a recreated activity from getting a second pair. commitNow lets callers read
        // fragments[0] and [1] as soon as onCreate returns.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(1, VipFragment()).add(1, ContentFragment()).commitNow()
    }
}

class ViewAllActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(seriesList(CallbackDispatcher(this, 9)))
    }
}

class ReelsActivity : Activity()

class PaymentOptionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing answer gives a null list, which shows no rows.
        setContentView(list(answer<PaymentOptionResponse>("paymentOptions")?.responseDetails, { it.name }, CallbackDispatcher(this, 6)))
    }
}

class StripePaymentActivity : Activity()

class RazorpayPaymentActivity : Activity()

class RewardHistoryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        CallbackDispatcher(this, 7)(Backend.request<Any>("rewardHistory"))
    }

    /**
     * Lazy, so the views are built in onCreate, once the Activity has its base context, rather
     * than during construction.
     */
    private val binding by lazy { ActivityRewardHistoryBinding(this) }

    fun binding() = binding
}

/*
 * Plain read-only models for backend answers: series rows, payment options, reward history and the
 * signed-up user's details, whose fields all default to null when not given.
 */
package com.app.reelshort.Model

class CommonInfo(val id: String, val title: String)

class PaymentOptionResponse(val responseDetails: List<ResponseDetail>) {
    class ResponseDetail(val name: String, val apiId: String?)
}

class RewardHistoryResponse(val responseDetails: List<CommonInfo>?)

class SignUpResponse {
    class ResponseDetails(
        val isWeeklyVip: Int? = null, val isYearlyVip: Int? = null,
        val walletBalance: Int? = null, val coinBalance: Int? = null, val profileUrl: String? = null,
    )
}

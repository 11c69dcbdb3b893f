// Stand-in for the app's backend server: answers each request with what its caller stored for it.
package backend

import com.app.reelshort.ViewModel.ApiResult

object Backend {
    val stored = HashMap<String, Any>()

    fun <T> request(name: String): ApiResult<T> =
        stored[name]?.let { ApiResult.Success(it as T) } ?: ApiResult.Error("No answer for $name")
}

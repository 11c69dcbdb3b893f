/*
 * Backend outcome: data on Success, a message on Error, which fits any T.
 */
package com.app.reelshort.ViewModel

sealed class ApiResult<out T> {
    class Success<T>(val data: T) : ApiResult<T>()
    class Error(val message: String) : ApiResult<Nothing>()
}

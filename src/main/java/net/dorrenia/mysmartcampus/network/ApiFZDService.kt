/*
 * Declares the Retrofit call that posts a caller-built request body to the FZD OAuth token
 * endpoint.
 */
package net.dorrenia.mysmartcampus.network

import net.dorrenia.mysmartcampus.data.FZDTokenResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiFZDService {

    /**
     * 获取FZD token
     */
    @POST("/fzd-auth/api/v1/oauth/token")
    suspend fun getFZDToken(@Body requestBody: RequestBody): FZDTokenResponse

}

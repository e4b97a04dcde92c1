/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable (imported as
 * ApiCall) that sends its request when subscribed. Every method takes its full target through
 * @Url, so callers supply the address at call time and one interface serves all paths. Most calls
 * decode into ResponseMol<String>. The download, form-for-body and HTML calls hand back the raw
 * ResponseBody instead.
 */
package app.api2

import com.android.module_core.net.ResponseMol
import io.reactivex.Observable as ApiCall
import okhttp3.RequestBody as JsonBody
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {
    @FormUrlEncoded
    @POST
    @JvmSuppressWildcards
    fun postFormString(
        @Url url: String,
        @FieldMap request: Map<String, Any>
    ): ApiCall<ResponseMol<String>>

    @GET
    @Streaming
    fun downloadFile(@Url url: String): ApiCall<ResponseBody>

    @Multipart
    @POST
    fun uploadFile(
        @Url url: String,
        @Part file: MultipartBody.Part
    ): ApiCall<ResponseMol<String>>

    @Multipart
    @POST
    fun uploadFiles(
        @Url url: String,
        @Part fileList: MutableList<MultipartBody.Part>
    ): ApiCall<ResponseMol<String>>

    @POST
    fun postMultipart(
        @Url url: String,
        @Body multipartBody: MultipartBody
    ): ApiCall<ResponseMol<String>>

    @GET
    fun getWithQuery(
        @Url url: String,
        @QueryMap query: MutableMap<String, String>
    ): ApiCall<ResponseMol<String>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    fun postJson(@Url url: String, @Body request: JsonBody): ApiCall<ResponseMol<String>>

    /**
     * This is the same form request as postFormString, but the body is left raw instead of being
     * decoded into ResponseMol.
     */
    @FormUrlEncoded
    @POST
    @JvmSuppressWildcards
    fun postFormForBody(
        @Url url: String,
        @FieldMap request: Map<String, Any>
    ): ApiCall<ResponseBody>

    @GET
    @Headers("Accept:text/html")
    fun getHtml(
        @Url url: String,
        @QueryMap query: MutableMap<String, String>
    ): ApiCall<ResponseBody>
}

package com.pelvalin.vv.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.utils.CookieDbUtil
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.body.HttpRequestBody
import com.pelvalin.vv.bean.body.Method
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException
import java.lang.reflect.Type

/**
 * Sends an HttpRequestBody (on HttpManager's client, so with the app's cookies) and parses the
 * BaseResponse envelope with Gson. Requests run on io, results arrive on the main thread.
 */
object HttpUtil {
    private val gson = Gson()
    private val JSON = MediaType.parse("application/json; charset=utf-8")

    /**
     * getData when only success or failure matters.
     */
    fun getData(body: HttpRequestBody): Observable<Any> = getData<HttpRequestBody, Any>(body, null)

    /**
     * The response's data; a code other than 0 fails with the server's msg.
     */
    fun <B : HttpRequestBody, T> getData(body: B, clazz: Class<T>? = null): Observable<T> {
        // Without clazz, data is parsed as Gson's untyped tree (maps, lists, doubles).
        val type = TypeToken.getParameterized(BaseResponse::class.java, clazz ?: Any::class.java).type
        return schedule(request(body).map { json ->
            val response = unwrap<T>(json, type)
            // RxJava 2 forbids emitting null, so missing data becomes Unit when no class was asked
            // for and an error when one was.
            response.data ?: if (clazz == null) Unit as T else throw IOException("No data in response")
        })
    }

    /**
     * The whole response, whatever its code. With isCache the last response with code 0 is kept
     * and delivered instead when the network call fails.
     */
    fun <T> getBaseData(body: HttpRequestBody, clazz: Class<T>, isCache: Boolean = false): Observable<BaseResponse<T>> {
        val type = TypeToken.getParameterized(BaseResponse::class.java, clazz).type
        // The URL alone is the cache key, so requests to one URL with different fields share one
        // cached body.
        val url = body.url
        var observable: Observable<BaseResponse<T>> = request(body).map { json ->
            val response = gson.fromJson<BaseResponse<T>>(json, type)
            // Stores the raw JSON only for code 0, so an error reply never replaces a good one.
            if (isCache && response.code == BaseResponse.RESPONSE_SUCCESS) CookieDbUtil.getInstance().saveCache(url, json)
            response
        }
        if (isCache) {
            // Any failure, whether network, HTTP status or a JSON parse error, falls back to the
            // cached body when one exists.
            observable = observable.onErrorResumeNext(Function<Throwable, ObservableSource<BaseResponse<T>>> { e ->
                val cached = CookieDbUtil.getInstance().queryCache(url)
                if (cached == null) Observable.error(e) else Observable.just(gson.fromJson<BaseResponse<T>>(cached, type))
            })
        }
        return schedule(observable)
    }

    /**
     * The response's data as a list; a code other than 0 fails with the server's msg.
     */
    fun <T> getDataList(body: HttpRequestBody, clazz: Class<T>): Observable<List<T>> {
        val type = TypeToken.getParameterized(BaseResponse::class.java,
                TypeToken.getParameterized(List::class.java, clazz).type).type
        // Missing data becomes an empty list instead of an error.
        return schedule(request(body).map { json -> unwrap<List<T>>(json, type).data ?: emptyList() })
    }

    /**
     * The whole response with a list as data, whatever its code.
     */
    fun <T> getBaseDataList(body: HttpRequestBody, clazz: Class<T>): Observable<BaseResponse<List<T>>> {
        val type = TypeToken.getParameterized(BaseResponse::class.java,
                TypeToken.getParameterized(List::class.java, clazz).type).type
        // No code check: callers read code and msg themselves.
        return schedule(request(body).map { json -> gson.fromJson<BaseResponse<List<T>>>(json, type) })
    }

    private fun <T> unwrap(json: String, type: Type): BaseResponse<T> {
        val response = gson.fromJson<BaseResponse<T>>(json, type)
        if (response.code != BaseResponse.RESPONSE_SUCCESS) throw IOException(response.msg)
        return response
    }

    /**
     * subscribeOn io keeps the blocking call in request off the main thread.
     */
    private fun <T> schedule(observable: Observable<T>): Observable<T> =
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * The response body of the request; GET sends only the url, POST the body's fields as a form,
     * POST_DATA as JSON. A status other than 2xx is an error.
     */
    private fun request(body: HttpRequestBody): Observable<String> = Observable.create<String> { emitter ->
        try {
            // An invalid url throws here and reaches the subscriber through the catch below.
            val builder = Request.Builder().url(body.url)
            // header replaces an earlier value of the same name; values go out as toString().
            for ((name, value) in body.customHeader) builder.header(name, value.toString())
            when (body.method) {
                Method.GET -> builder.get()
                Method.POST -> builder.post(formBody(body))
                // Sends the whole HttpRequestBody as Gson serialises it.
                Method.POST_DATA -> builder.post(RequestBody.create(JSON, gson.toJson(body)))
            }
            // The cookie client, so cookies and the ucid and currency parameters apply.
            val call = HttpManager.getInstance().client.newCall(builder.build())
            // Disposing cancels the running call.
            emitter.setCancellable { call.cancel() }
            call.execute().use { response ->
                val string = response.body()?.string() ?: ""
                // Example: a 404 fails with "HTTP 404 Not Found".
                if (!response.isSuccessful) throw IOException("HTTP " + response.code() + " " + response.message())
                emitter.onNext(string)
                emitter.onComplete()
            }
        } catch (e: Exception) {
            // Once disposed, tryOnError drops the error, such as the one a cancelled call throws,
            // instead of routing it to RxJavaPlugins as undeliverable.
            emitter.tryOnError(e)
        }
    }

    private fun formBody(body: HttpRequestBody): FormBody {
        val form = FormBody.Builder()
        // Fields come from Gson's tree, so null fields are left out (Gson's default) and nested
        // objects or arrays are sent as JSON text.
        for ((name, value) in gson.toJsonTree(body).asJsonObject.entrySet()) {
            form.add(name, if (value.isJsonPrimitive) value.asString else value.toString())
        }
        return form.build()
    }
}

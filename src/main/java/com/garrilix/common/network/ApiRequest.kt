package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

/**
 * 接口请求: one form POST to the backend. The reply is the envelope {"code", "msg", "data"}; code 0 is
 * success, and data is parsed with Gson into [dataType]. The callback runs on the main thread.
 * The backend's base URL is the setting [BASE_URL_PROPERTY], which points at this machine.
 */
class ApiRequest<T>(private val path: String, private val params: Map<String, Any?>, private val dataType: Type) {

    interface Callback<T> {
        fun onSuccess(data: T, code: Int, msg: String)

        /**
         * [networkError] is true when no readable reply came, false when the backend refused with [code].
         */
        fun onFailure(networkError: Boolean, code: Int, msg: String)
    }

    private class Envelope<T> {
        var code = -1
        var msg: String? = null
        var data: T? = null
    }

    fun sendRequest(callback: Callback<T>): Call {
        val body = FormBody.Builder()
        params.forEach { (name, value) -> if (value != null) body.add(name, value.toString()) }
        val call = client.newCall(Request.Builder().url(baseUrl() + path).post(body.build()).build())
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (!call.isCanceled()) onMain { callback.onFailure(true, -1, e.message ?: "") }
            }

            override fun onResponse(call: Call, response: Response) {
                val envelopeType = TypeToken.getParameterized(Envelope::class.java, dataType).type
                val reply = response.use {
                    runCatching { gson.fromJson<Envelope<T>>(it.body!!.string(), envelopeType) }.getOrNull()
                }
                onMain {
                    @Suppress("UNCHECKED_CAST")
                    when {
                        reply == null -> callback.onFailure(true, response.code, response.message)
                        reply.code == CODE_SUCCESS -> callback.onSuccess(reply.data as T, reply.code, reply.msg ?: "")
                        else -> callback.onFailure(false, reply.code, reply.msg ?: "")
                    }
                }
            }
        })
        return call
    }

    companion object {
        const val BASE_URL_PROPERTY = "alledor.api.url"
        private const val DEFAULT_BASE_URL = "http://localhost:8080/"
        private const val CODE_SUCCESS = 0
        private val client = OkHttpClient()
        private val gson = Gson()

        private fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)

        /**
         * The full URL of a web page the backend serves at [path] (e.g. "h5/hby").
         */
        fun pageUrl(path: String): String = baseUrl() + path

        private fun onMain(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
